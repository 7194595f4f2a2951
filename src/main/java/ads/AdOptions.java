/*
 * Read-only set of ad targeting data, such as demographics, keywords, location and request flags;
 * the interface and several of its getters are deprecated.
 */
package ads;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdOptions {
    int getAge();

    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @Deprecated
    int getGender();

    @RecentlyNonNull
    Set<String> getKeywords();

    @RecentlyNonNull
    Location getLocation();

    boolean isDesignedForFamilies();

    @Deprecated
    boolean isTestDevice();
}

/*
 * Gives callers an object's VideoController without needing its concrete type.
 */
package ads;

import com.google.android.gms.ads.VideoController;

public interface VideoControllerHolder {
    VideoController getVideoController();
}

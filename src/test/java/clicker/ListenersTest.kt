/*
 * Drives the clicker's listeners directly on a MainActivity built by Robolectric. It checks their
 * effects on the counter, the myPrefs file, started activities, the vibrator and the banner ad.
 * SecondaryClickListener's int chooses what a tap does, and AdSizeLayoutListener sizes the banner
 * from the screen's qualifiers.
 */
package clicker

import android.content.Context
import android.os.Vibrator
import com.tw.evsanix.kvclicker.Main2Activity
import com.tw.evsanix.kvclicker.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The clicker listeners on the real activities. */
@RunWith(RobolectricTestRunner::class)
class ListenersTest {
    /**
     * The same preferences file the activity saves to, so saved values can be read back.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun mainClickListenerCountsOneTap() {
        val activity = main()
        // A null view is passed, so the listener must not need the clicked view.
        MainClickListener(activity, 3).onClick(null)
        assertEquals(1, activity.counter)
        assertEquals(1, prefs.getInt("pf_last_number", -1))
    }

    @Test
    fun secondaryClickListenerCountsOpensSettingsAndZeroes() {
        val activity = main()
        // With 5 the tap counts, and with 1 it opens Main2Activity. With 2 it zeroes the counter
        // and the saved number and vibrates for 100 ms.
        SecondaryClickListener(activity, 5).onClick(null)
        assertEquals(1, prefs.getInt("pf_last_number", -1))
        SecondaryClickListener(activity, 1).onClick(null)
        assertEquals(Main2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        SecondaryClickListener(activity, 2).onClick(null)
        assertEquals(0, activity.counter)
        assertEquals(0, prefs.getInt("pf_last_number", -1))
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)
        assertEquals(100L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun adSizeListenerLoadsBannerOnFirstLayoutOnly() {
        // A 392 dp wide screen; the expected adaptive banner is 392 wide and 61 high.
        RuntimeEnvironment.setQualifiers("w392dp-h851dp")
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val listener = AdSizeLayoutListener(activity)
        listener.onGlobalLayout()
        val request = activity.adView.loadedRequest
        assertNotNull(request)
        assertEquals("ca-app-pub-0000000000000000/0000000000", activity.adView.adUnitId)
        assertEquals(listOf(392, 61, 1), activity.adView.adSize.let { listOf(it.width, it.height, if (it.adaptive) 1 else 0) })
        // A second layout pass keeps the same request object, so the banner loads only once.
        listener.onGlobalLayout()
        assertSame(request, activity.adView.loadedRequest)
    }

    @Test
    fun bannerHeightFollowsWidthBandsAndScreenCap() {
        // width and screen height in dp, to the banner height
        val cases = mapOf(
            "w300dp-h851dp" to 50, "w480dp-h851dp" to 68, "w600dp-h851dp" to 77,
            "w640dp-h851dp" to 81, "w700dp-h851dp" to 87, "w800dp-h400dp" to 60)
        // Height grows with width. The 400 dp screen caps the 800 dp wide case at 60, below the 87
        // of 700 dp on the tall screen.
        for ((qualifiers, height) in cases) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
            AdSizeLayoutListener(activity).onGlobalLayout()
            assertEquals(qualifiers, height, activity.adView.adSize.height)
        }
    }
}

/*
 * Checks three pieces under Robolectric. VideoController must pass lifecycle callbacks on through
 * proxies and log a remote failure. e_2 must keep its arguments. ConsumerAdapter must call each
 * int callback type with its value and print as text.
 */
package ads

import android.os.Bundle
import android.os.RemoteException
import adsdk.RemoteVideoController
import adsdk.VideoLifecycleCallbacksProxy
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.mediation.e_2
import internal.IntHandler
import internal.IntListener
import internal.IntSetter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import util.IntReceiver

@RunWith(RobolectricTestRunner::class)
class AdsPiecesTest {
    /**
     * Records which callback method ran, so the test can see which proxy reached which Callbacks.
     */
    private class Callbacks(val events: MutableList<String>) : VideoController.VideoLifecycleCallbacks() {
        override fun a() { events.add("a") }
        override fun c() { events.add("c") }
    }

    @Test
    fun videoControllerPassesCallbacksOnAndLogsRemoteFailure() {
        val events = mutableListOf<String>()
        val proxies = mutableListOf<VideoLifecycleCallbacksProxy>()
        val controller = VideoController()
        controller.setVideoLifecycleCallbacks(Callbacks(events))
        controller.b(RemoteVideoController { proxies.add(it) })
        proxies[0].a()
        // Setting new callbacks produces the second proxy. The expected list a then c shows both
        // proxies' calls arrived, in order.
        controller.setVideoLifecycleCallbacks(Callbacks(events))
        proxies[1].c()
        assertEquals(listOf("a", "c"), events)

        // A remote controller that throws RemoteException must be caught and logged once under the
        // Ads tag rather than thrown.
        controller.b(RemoteVideoController { throw RemoteException("gone") })
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.",
            ShadowLog.getLogsForTag("Ads").single().msg)
    }

    @Test
    fun mediationConfigurationTakesTheFirstTenArguments() {
        val extras = Bundle()
        // Of the eleven arguments, the test expects the second, fourth, fifth and seventh to tenth
        // in the properties read below. The trailing null is not checked.
        val configuration = e_2(RuntimeEnvironment.getApplication(), "bid", Bundle(), extras, true, null, 1, 2, "G", "mark", null)
        assertEquals(listOf("bid", extras, true, 1, 2, "G", "mark"), with(configuration) {
            listOf(firstText, secondBundle, flag, firstValue, secondValue, secondText, thirdText) })
    }

    @Test
    fun consumerAdapterDispatchesByKindAndPrintsFourCharacters() {
        val got = mutableListOf<String>()
        ConsumerAdapter(7, 4).accept(IntReceiver { got.add("receive $it") })
        ConsumerAdapter(8, 5).accept(IntListener { got.add("message $it") })
        ConsumerAdapter(9, 7).accept(IntSetter { got.add("set $it") })
        // A ConsumerAdapter built from another keeps its value, so handleValue still receives 10.
        ConsumerAdapter(ConsumerAdapter(10, 3)).accept(IntHandler { got.add("handle $it") })
        assertEquals(listOf("receive 7", "message 8", "set 9", "handle 10"), got)
        assertEquals("ABCD", ConsumerAdapter(0x41424344, 2).toString())
    }
}

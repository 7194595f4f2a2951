/*
 * Starts MainActivity after writing chosen values into the myPrefs file and checks what the screen
 * does. Four digit images show the saved count, and taps on its images count, zero, toggle voice
 * options and speak. Pause and resume save and reload the count and the keep-screen-on flag.
 * Speech, vibration, toasts and drawables are read back through Robolectric shadows.
 */
package com.tw.evsanix.kvclicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The main screen's jobs, as the launcher starts it and a user taps it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    /**
     * Each pair is written with the editor call matching its value's type: Boolean and Int as
     * such, anything else as its string. They are committed before the activity is set up, so it
     * reads them when it starts.
     */
    private fun start(vararg settings: Pair<String, Any>): MainActivity {
        val editor = prefs.edit()
        for ((key, value) in settings) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun MainActivity.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    private fun MainActivity.digits() =
        listOf(R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8).map { image(it) }

    /**
     * Maps digits to drawable ids by offset from a0, for example 7 to a0 + 7. This relies on a0 to
     * a9 having consecutive ids.
     */
    private fun digitImages(vararg digits: Int) = digits.map { R.drawable.a0 + it }

    /**
     * Null when nothing has been spoken, as the mute test expects.
     */
    private val spoken get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText

    private val vibratedFor
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)).milliseconds

    private fun MainActivity.keepsScreenOn() =
        window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun startShowsSavedCountNoteLogoBannerAndKeepsScreenOn() {
        // 4072 is split into the digits 4, 0, 7 and 2, one per image from left to right.
        val activity = start("pf_last_number" to 4072, "pf_voice_on_note2" to "喝水", "pf_voice_on_note" to true)
        assertEquals(digitImages(4, 0, 7, 2), activity.digits())
        assertEquals("喝水", activity.findViewById<TextView>(R.id.textViewTitle2).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewTitle).visibility)
        assertTrue(activity.supportActionBar != null && activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).logo != null)
        assertEquals(activity.adView, activity.adViewContainer.getChildAt(0))
        assertTrue(activity.adView.loadedRequest != null && activity.adView.adSize.adaptive)
        assertTrue(activity.keepsScreenOn())
    }

    @Test
    fun fabCountsWrapsSavesSpeaksAndVibrates() {
        // 9999 plus one wraps to 0000, and the wrapped 0 is what gets saved and spoken.
        val activity = start("pf_last_number" to 9999)
        activity.click(R.id.fab)
        assertEquals(digitImages(0, 0, 0, 0), activity.digits())
        assertEquals(0, prefs.getInt("pf_last_number", -1))
        assertEquals("0次", spoken)
        assertEquals(100L, vibratedFor)
    }

    @Test
    fun spokenTextFollowsVoiceSettings() {
        // Keys are pf_voice_on and pf_voice_on_note. From a count of 0 a tap makes 1, so both on
        // speaks the count and note joined by a comma. Count alone speaks 1 with the 次 suffix, and
        // neither speaks nothing.
        val cases = mapOf(
            Pair(true, true) to "1,喝水", Pair(true, false) to "1次", Pair(false, true) to "喝水", Pair(false, false) to null)
        for ((voice, text) in cases) {
            val activity = start("pf_last_number" to 0, "pf_voice_on" to voice.first,
                "pf_voice_on_note" to voice.second, "pf_voice_on_note2" to "喝水")
            activity.click(R.id.fab)
            assertEquals("voice $voice", text, spoken)
        }
    }

    @Test
    fun resetZeroesWithToastButSavesNothing() {
        val activity = start("pf_last_number" to 5)
        activity.click(R.id.imageViewReset)
        assertEquals(digitImages(0, 0, 0, 0), activity.digits())
        assertEquals("計數器歸零!", ShadowToast.getTextOfLatestToast())
        // Reset changes only the display; the saved 5 stays until something else saves.
        assertEquals(5, prefs.getInt("pf_last_number", -1))
    }

    @Test
    fun toastShowsTheTextAsStyledUntilItsDurationEnds() {
        start().click(R.id.imageViewReset)
        val toast = ShadowToast.getLatestToast()
        val text = (toast.view as ViewGroup).getChildAt(0) as TextView
        // The toast's first child is the text view, expected at 18 px and black, on a background
        // with corner radius 50.
        assertEquals(listOf("計數器歸零!", 18f, Color.BLACK, 50f),
            listOf(text.text.toString(), text.textSize, text.currentTextColor, (toast.view!!.background as GradientDrawable).cornerRadius))
        // Nothing is cancelled at 2999 ms and the toast is cancelled at 3000, so the reset toast
        // lasts exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999))
        assertFalse(shadowOf(toast).isCancelled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(shadowOf(toast).isCancelled)
    }

    @Test
    fun noteToggleShowsNoteAndItsStateOnItsOwnImage() {
        val activity = start()
        // imageView3 toggles the note: the first tap shows it and sets speak_on, the second hides
        // it and sets speak_off.
        activity.click(R.id.imageView3)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewTitle2).visibility)
        assertEquals(R.drawable.speak_on, activity.image(R.id.imageView3))
        assertEquals("開啟語音提示文字", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.imageView3)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.textViewTitle2).visibility)
        assertEquals(R.drawable.speak_off, activity.image(R.id.imageView3))
    }

    @Test
    fun muteToggleStopsCountingAloud() {
        val activity = start()
        activity.click(R.id.imageView4)
        assertEquals(R.drawable.mute_on, activity.image(R.id.imageView4))
        assertEquals("關閉語音提示計數", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.fab)
        // After muting, a fab tap speaks nothing, since the note is off by default here.
        assertNull(spoken)
    }

    @Test
    fun voiceImageAndNoteSpeakTheNoteAndTitleHints() {
        val activity = start("pf_voice_on_note2" to "喝水")
        activity.click(R.id.imageView9)
        assertEquals("喝水", spoken)
        // Clearing makes the next check prove that the textViewTitle2 tap spoke, not the earlier
        // imageView9 tap.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText()
        activity.click(R.id.textViewTitle2)
        assertEquals("喝水", spoken)
        activity.click(R.id.textViewTitle)
        assertEquals("設定菜單--->語音提示內容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun digitImagesZeroAndSave() {
        val activity = start("pf_last_number" to 1234, "pf_voice_on_note" to true, "pf_voice_on_note2" to "喝水")
        // imageView8 zeroes all four digits at once and saves 0, speaking the note and vibrating
        // like a counted tap.
        activity.click(R.id.imageView8)
        assertEquals(digitImages(0, 0, 0, 0), activity.digits())
        assertEquals(0, prefs.getInt("pf_last_number", -1))
        assertEquals("喝水", spoken)
        assertEquals(100L, vibratedFor)
        activity.click(R.id.fab)
        // The fab tap saves 1 first, so reading 0 afterwards shows the imageView5 tap zeroed and
        // saved too.
        activity.click(R.id.imageView5)
        assertEquals("千位數直接歸零", ShadowToast.getTextOfLatestToast())
        assertEquals(0, prefs.getInt("pf_last_number", -1))
    }

    @Test
    fun menuOpensSettingsAndExits() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertEquals(Main2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(activity).clickMenuItem(R.id.action_exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pauseSavesAndResumeReloads() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.click(R.id.fab)
        // Pausing saves the counter and clears the keep-screen-on flag.
        controller.pause()
        assertEquals(1, prefs.getInt("pf_last_number", -1))
        assertTrue(!activity.keepsScreenOn())
        // Values written while paused are picked up by resume: 42 shows as 0, 0, 4, 2 and the flag
        // comes back.
        prefs.edit().putInt("pf_last_number", 42).putBoolean("pf_screen_keep_on", true).commit()
        controller.resume()
        assertEquals(digitImages(0, 0, 4, 2), activity.digits())
        assertTrue(activity.keepsScreenOn())
    }

    @Test
    fun speechStartsInTaiwanChineseAndAFailedStartShowsToast() {
        // Marking Taiwan Chinese available lets onInit's language set succeed in the shadow.
        ShadowTextToSpeech.addLanguageAvailability(Locale.TAIWAN)
        val activity = start()
        activity.onInit(TextToSpeech.SUCCESS)
        assertEquals(Locale.TAIWAN, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage)
        // onInit is called directly with each status rather than waiting for the engine.
        activity.onInit(TextToSpeech.ERROR)
        assertEquals("TTS初始化失敗!", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Opens Main2Activity as the main screen's settings menu item does, from the intent MainActivity
 * started. It checks that the screen shows the saved settings, saves valid input with a toast,
 * rejects bad input and closes without saving on cancel. Each test gets a fresh main activity from
 * the main property.
 */
package com.tw.evsanix.kvclicker

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The settings screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner::class)
class Main2ActivityTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Opens the settings as the menu does; the main screen pauses meanwhile. */
    private fun openSettings(): Main2Activity {
        shadowOf(main.get()).clickMenuItem(R.id.action_settings)
        // The pause matches the real flow and saves the main screen's counter. That is why
        // cancelAndLeavingCloseWithoutSaving later reads 0.
        main.pause()
        val intent = shadowOf(main.get()).nextStartedActivity
        return Robolectric.buildActivity(Main2Activity::class.java, intent).setup().get()
    }

    private fun Main2Activity.fill(number: String, note: String, speakNote: Boolean) {
        findViewById<EditText>(R.id.editText3).setText(number)
        findViewById<EditText>(R.id.editText4).setText(note)
        // checkBox1 is always cleared, so a save writes pf_vibrator false; checkBox4 takes
        // speakNote.
        findViewById<CheckBox>(R.id.checkBox1).isChecked = false
        findViewById<CheckBox>(R.id.checkBox4).isChecked = speakNote
    }

    private fun Main2Activity.save() = findViewById<android.view.View>(R.id.button1).performClick()

    @Test
    fun openShowsSavedSettings() {
        // One fab tap first, so the number field is expected to show 1.
        main.get().findViewById<ImageView>(R.id.fab).performClick()
        val settings = openSettings()
        assertEquals("1", settings.findViewById<EditText>(R.id.editText3).text.toString())
        assertEquals("未設定", settings.findViewById<EditText>(R.id.editText4).text.toString())
        val boxes = listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4)
        // Expected defaults: the first three boxes checked, the fourth not.
        assertEquals(listOf(true, true, true, false), boxes.map { settings.findViewById<CheckBox>(it).isChecked })
    }

    @Test
    fun saveStoresSettingsClosesAndMainScreenShowsThem() {
        val settings = openSettings()
        settings.fill("123", "喝水", true)
        settings.save()
        assertEquals("設定已完成。", ShadowToast.getTextOfLatestToast())
        assertTrue(settings.isFinishing)
        assertFalse(prefs.getBoolean("pf_vibrator", true))
        main.resume()
        val digits = listOf(R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8)
        // 123 shows as 0, 1, 2, 3 across the four digit images. This relies on the digit
        // drawables' ids running in order from a0.
        assertEquals(listOf(0, 1, 2, 3).map { R.drawable.a0 + it },
            digits.map { shadowOf(main.get().findViewById<ImageView>(it).drawable).createdFromResId })
        assertEquals("喝水", main.get().findViewById<android.widget.TextView>(R.id.textViewTitle2).text.toString())
    }

    @Test
    fun saveRejectsNumberOutOfRangeNonNumberAndMissingNote() {
        val settings = openSettings()
        settings.fill("", "喝水", false)
        settings.save()
        // An empty number, 10000 and an empty note are each rejected with their own toast.
        assertEquals("請輸入數字。", ShadowToast.getTextOfLatestToast())
        settings.fill("10000", "喝水", false)
        settings.save()
        assertEquals("數字不能超過9999。", ShadowToast.getTextOfLatestToast())
        settings.fill("5", "", true)
        settings.save()
        assertEquals("文字未設定。", ShadowToast.getTextOfLatestToast())
        assertFalse(settings.isFinishing)
        // pf_vibrator still reads true although checkBox1 was cleared, so no rejected save wrote
        // anything.
        assertTrue(prefs.getBoolean("pf_vibrator", true))
    }

    @Test
    fun cancelAndLeavingCloseWithoutSaving() {
        val settings = openSettings()
        settings.fill("7", "喝水", true)
        settings.findViewById<android.view.View>(R.id.button2).performClick()
        assertTrue(settings.isFinishing)
        // A Main2Activity started with no intent and paused is expected to finish itself.
        val left: ActivityController<Main2Activity> = Robolectric.buildActivity(Main2Activity::class.java).setup()
        left.pause()
        assertTrue(left.get().isFinishing)
        // 0 is the main counter saved when openSettings paused it, not the 7 typed before
        // cancelling.
        assertEquals(0, prefs.getInt("pf_last_number", -1))
    }
}

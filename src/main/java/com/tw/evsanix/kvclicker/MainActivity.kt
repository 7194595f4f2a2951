/*
 * Runs a four-digit tally counter screen: each tap on the floating button adds one, wraps 9999
 * back to 0, redraws four digit images, saves state, and can speak the count or a saved note and
 * vibrate. The fields counter, vibrateEnabled, keepScreenOn, voiceOn, voiceOnNote and voiceNote
 * are the shared state. syncPreferences(1) loads them from SharedPreferences in onCreate and
 * onResume, and syncPreferences(2) saves them on count changes and in onPause. A TextToSpeech
 * engine created in onCreate reports readiness through onInit and is released in onDestroy. A
 * banner ad is sized and loaded once, after the first layout pass gives its container a width.
 */
package com.tw.evsanix.kvclicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton

import toast.TextToast

import java.util.Arrays
import java.util.Locale


/**
 * Passes itself as the TextToSpeech init listener, so onInit runs once the engine created in
 * onCreate has finished starting.
 */
class MainActivity : AppCompatActivity(), OnInitListener  {
    /**
     * Persisted as pf_last_number. registerClick keeps it within 0..9999.
     */
    @JvmField var counter = 0

    /**
     * Loaded and saved by syncPreferences. When true, registerClick and the hundreds and ones
     * digit handlers call vibrate.
     */
    private var vibrateEnabled = false
    /**
     * Applied to the window flag in onCreate and onResume. onPause and onDestroy clear the flag
     * whatever this value is.
     */
    private var keepScreenOn = false
    /**
     * Toggled by the mute icon. Together with voiceOnNote it selects what registerClick speaks,
     * and it defaults to true when nothing is stored.
     */
    private var voiceOn = false

    /**
     * Toggled by the speak icon. It controls whether the title and subtitle views are visible and
     * whether the note is spoken on clicks.
     */
    private var voiceOnNote = false
    /**
     * Note text shown in subtitleTextView and spoken by the voice icon and the subtitle. It is
     * appended to the count when both voice flags are on.
     */
    private var voiceNote = ""

    /**
     * Guard that keeps loadBanner to a single call even if the layout callback fires again.
     */
    @JvmField var initialLayoutComplete = false

    private lateinit var toolbar: Toolbar
    /**
     * AdView from the layout, used as a parent. The AdView created in onCreate is added into it,
     * and the banner is sized from this view's width.
     */
    lateinit var adViewContainer: AdView

    private lateinit var floatingActionButton: FloatingActionButton
    private lateinit var resetImageView: ImageView
    private lateinit var speakImageView: ImageView
    private lateinit var muteImageView: ImageView
    private lateinit var thousandsImageView: ImageView
    private lateinit var hundredsImageView: ImageView
    private lateinit var tensImageView: ImageView
    private lateinit var onesImageView: ImageView
    private lateinit var voiceImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView

    /**
     * SharedPreferences file name that syncPreferences reads and writes.
     */
    private var prefsName = "myPrefs"

    /**
     * Banner created in code. It must exist before the layout listener calls loadBanner.
     */
    lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        toolbar = findViewById(R.id.toolbar)
        adViewContainer = findViewById(R.id.ad_view_container)
        floatingActionButton = findViewById(R.id.fab)
        resetImageView = findViewById(R.id.imageViewReset)
        speakImageView = findViewById(R.id.imageView3)
        muteImageView = findViewById(R.id.imageView4)
        thousandsImageView = findViewById(R.id.imageView5)
        hundredsImageView = findViewById(R.id.imageView6)
        tensImageView = findViewById(R.id.imageView7)
        onesImageView = findViewById(R.id.imageView8)
        voiceImageView = findViewById(R.id.imageView9)
        titleTextView = findViewById(R.id.textViewTitle)
        subtitleTextView = findViewById(R.id.textViewTitle2)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        //如果要优先显示logo,就要有 toolbar 才行!!
        supportActionBar?.setLogo(R.mipmap.ic_launcher2)
        // Portrait is forced, so the digit layout and the adaptive banner width are always
        // computed for portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // onInit is called later, asynchronously. From here on, speak assumes tts is non-null.
        tts = TextToSpeech(this, this)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this@MainActivity) {}

        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build())

        adView = AdView(this)
        adViewContainer.addView(adView)

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
                object : OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes this body run once. The
                        // initialLayoutComplete flag also protects against a repeated call.
                        adViewContainer.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true
                            loadBanner()
                        }
                    }
                })

        // Preferences must be loaded before the subtitle text and digits are rendered. Otherwise
        // the views would show the field defaults: an empty note and 0.
        syncPreferences(1)
        subtitleTextView.setText(voiceNote)
        showNumber(counter)

        // Both branches matter, because the flag is explicitly cleared when the setting is off.
        if(keepScreenOn){
            setKeepScreenOn(true)
        }else{
            setKeepScreenOn(false)
        }
        
        // Changes only the in-memory counter. The new value is saved later, by onPause or by the
        // next click that calls syncPreferences(2).
        resetImageView.setOnClickListener{
            counter=0
            showNumber(counter)
            showMessage("計數器歸零!")
        }
        
        // Flips voiceOnNote, then updates title and subtitle visibility and the icon. The new
        // value is not saved until the next syncPreferences(2).
        speakImageView.setOnClickListener{
            if(voiceOnNote){
                voiceOnNote = false
            }else{
                voiceOnNote = true
            }
            if(voiceOnNote){
                titleTextView.visibility = View.VISIBLE
                subtitleTextView.visibility = View.VISIBLE
                speakImageView.setImageDrawable(getDrawable(R.drawable.speak_on))
                showMessage("開啟語音提示文字")
            }else{
                titleTextView.visibility = View.INVISIBLE
                subtitleTextView.visibility = View.INVISIBLE
                speakImageView.setImageDrawable(getDrawable(R.drawable.speak_off))
                showMessage("關閉語音提示文字")
            }
        }

        // Flips voiceOn. The icon shows mute_off while speech is on and mute_on while it is off,
        // and the value is saved later like the other toggles.
        muteImageView.setOnClickListener {
            if(voiceOn){
                voiceOn = false
            }else{
                voiceOn = true
            }
            if(voiceOn){
                muteImageView.setImageDrawable(getDrawable(R.drawable.mute_off))
                showMessage("開啟語音提示計數")
            }else{
                muteImageView.setImageDrawable(getDrawable(R.drawable.mute_on))
                showMessage("關閉語音提示計數")
            }
        }

        // Speaks the note at once, regardless of voiceOn or voiceOnNote.
        voiceImageView.setOnClickListener {
            speak(voiceNote)
        }
        
        // Tapping the title only shows a hint message. The note text itself is edited elsewhere.
        titleTextView.setOnClickListener {
            showMessage("設定菜單--->語音提示內容")
        }

        subtitleTextView.setOnClickListener {
            speak(voiceNote)
        }

        /** Click to Click  (start)*/

        thousandsImageView.setOnClickListener{
            // Every digit image resets the whole counter to 0, not just its own digit. This
            // handler and the tens handler also show a message and save.
            showMessage("千位數直接歸零")
            counter = 0
            showNumber(counter)
            syncPreferences(2)
        }

        // Resets to 0 and saves without showing a message. It then speaks the note and vibrates if
        // those settings are on.
        hundredsImageView.setOnClickListener{
            counter = 0
            showNumber(counter)
            syncPreferences(2)

            if(voiceOnNote){
                speak(voiceNote)
            }
            if(vibrateEnabled){
                vibrate(this,this)
            }
        }
        tensImageView.setOnClickListener{
            showMessage("十位數直接歸零")
            counter = 0
            showNumber(counter)
            syncPreferences(2)
        }
        onesImageView.setOnClickListener{
            counter = 0
            showNumber(counter)
            syncPreferences(2)

            if(voiceOnNote){
                speak(voiceNote)
            }
            if(vibrateEnabled){
                vibrate(this,this)
            }
        }

        /** Click to Click  (end)*/

        floatingActionButton.setOnClickListener{
            // Main counting action. The full increment, save, speech and vibration sequence lives
            // in registerClick.
            registerClick()
        }
    }

    /**
     * Called once from the layout listener, so the container width read by adSize is already
     * measured.
     */
    private fun loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID
        // to get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder().addTestDevice("ABCDEF012345") to get test ads on this device."
        adView.adUnitId = AD_UNIT_ID
        val adRequest = AdRequest.Builder().build()

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize)

        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private val adSize: AdSize
        get() {
            // Converts the container's pixel width to density-independent pixels before requesting
            // an anchored adaptive banner for the current orientation. For example, 1080 px at
            // density 2.75 gives 392 dp.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adViewContainer.width.toFloat()

            // A width of 0 means the container has not been measured yet, so the full screen width
            // in pixels is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    override fun onDestroy() {
        // Stops any utterance and releases the engine. The field keeps the shut-down instance
        // rather than being set to null.
        if (tts != null) {
            tts?.stop()
            tts?.shutdown()
        }
        setKeepScreenOn(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reloads the state that onPause just saved. It then reapplies note visibility, the
        // subtitle text, the digits and the screen flag.
        syncPreferences(1)
        if(voiceOnNote){
            titleTextView.visibility = View.VISIBLE
            subtitleTextView.visibility = View.VISIBLE
        }else{
            titleTextView.visibility = View.INVISIBLE
            subtitleTextView.visibility = View.INVISIBLE
        }
        subtitleTextView.setText(voiceNote)
        showNumber(counter)
        if(keepScreenOn)
            setKeepScreenOn(true)
        else
            setKeepScreenOn(false)
    }

    override fun onPause() {
        super.onPause()

        // Saves all state before the activity leaves the foreground so onResume can reload it. The
        // keep-screen-on flag is dropped while the activity is not in front.
        syncPreferences(2)
        setKeepScreenOn(false)
    }

    //讀取 或 寫入 到 Preferences
    fun syncPreferences(direction: Int) {
        // direction 1 reads the preferences into the fields and 2 writes the fields out; any other
        // value does nothing. Both branches use the same six keys, so a key renamed in one branch
        // must be renamed in the other.
        val prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        //read from preference, load gui variables
        if(direction == 1){
            // Defaults when a key is absent: vibration on, keep screen on, count speech on, note
            // speech off, a fixed default note text, and count 0.
            vibrateEnabled = prefs.getBoolean("pf_vibrator", true)
            keepScreenOn = prefs.getBoolean("pf_screen_keep_on", true)
            voiceOn = prefs.getBoolean("pf_voice_on", true)
            voiceOnNote = prefs.getBoolean("pf_voice_on_note", false)
            voiceNote = prefs.getString("pf_voice_on_note2", "未設定").toString()
            counter = prefs.getInt("pf_last_number", 0)
        }

        //write gui variables to preference
        if(direction==2){
            val editor = prefs.edit()
            editor.putBoolean("pf_vibrator", vibrateEnabled)
            editor.putBoolean("pf_screen_keep_on", keepScreenOn)
            editor.putBoolean("pf_voice_on", voiceOn)
            editor.putBoolean("pf_voice_on_note", voiceOnNote)
            editor.putString("pf_voice_on_note2", voiceNote)
            editor.putInt("pf_last_number", counter)
            // commit writes synchronously on the calling thread, which is the UI thread for every
            // caller here. Its boolean result is ignored.
            editor.commit()
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window.
     */
    private fun setKeepScreenOn(onFlag: Boolean) {
        if (onFlag) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun showMessage(str: String){
        // Builds a TextToast with 18sp text on all three text views and black text colour. It adds
        // a black shadow on the primary text only and a corner radius of 50, then shows it.
        var timeInMilliseconds = 1500
        var toaster = TextToast(this, str,  timeInMilliseconds)
        toaster.setDuration(3000)
        toaster.animationDuration = 1250
        toaster.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        toaster.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        toaster.tertiaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        toaster.cornerRadius = 50f
        val textColor = Color.parseColor("#000000")
        toaster.primaryText.setTextColor(textColor)
        toaster.secondaryText.setTextColor(textColor)
        toaster.tertiaryText.setTextColor(textColor)
        val shadowColor = Color.parseColor("#000000")
        toaster.primaryText.setShadowLayer(5f, 1f, 1f, shadowColor)
        toaster.show()
    }

    //累加+1
    fun registerClick() {
        // Counts 0..9998 up by one and wraps 9999 to 0, so 42 becomes 43 and 9999 becomes 0. A
        // stored value outside 0..9999 is left unchanged but still shown and saved.
        if (counter in 0..9998)
            counter++
        else if (counter == 9999)
            counter = 0

        showNumber(counter)
        // Saves on every click, not only in onPause.
        syncPreferences(2)

        //依照設定做不同的動作
        if(voiceOn &&  voiceOnNote) {
            speak("" + counter + "," + voiceNote)
        }else{
            if(!voiceOn){
                if(voiceOnNote) {
                    speak(voiceNote)
                }
            }else{
                speak("" + counter + "次")
            }
        }

        // Uses the default 100 ms duration from vibrate.
        if(vibrateEnabled)  //震動
            vibrate(this,this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            // Opens Main2Activity. When this activity returns to the front, onResume reloads the
            // preferences.
            R.id.action_settings -> {
                // settings setPreferences
                startActivity(Intent(this@MainActivity, Main2Activity::class.java))
                true
            }
            // Closes this activity, which triggers onPause, where state is saved.
            R.id.action_exit -> {
                // exit
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Splits the value into four decimal digits with integer division and %10, then maps each
     * digit to drawable a0..a9; for example, 4721 gives 4, 7, 2, 1. Values above 9999 show only
     * the last four digits, so 12345 shows 2345. A negative value yields negative digits that
     * match no branch, leaving those images unchanged.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showNumber(counter: Int){
        val dig1 = counter/1%10  //個位數
        val dig2 = counter/10%10
        val dig3 = counter/100%10
        val dig4 = counter/1000%10

        when (dig4) {
            0 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a0))
            1 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a1))
            2 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a2))
            3 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a3))
            4 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a4))
            5 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a5))
            6 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a6))
            7 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a7))
            8 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a8))
            9 ->  thousandsImageView.setImageDrawable(getDrawable(R.drawable.a9))
        }

        when (dig3) {
            0 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a0))
            1 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a1))
            2 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a2))
            3 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a3))
            4 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a4))
            5 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a5))
            6 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a6))
            7 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a7))
            8 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a8))
            9 ->  hundredsImageView.setImageDrawable(getDrawable(R.drawable.a9))
        }
        
        when (dig2) {
            0 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a0))
            1 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a1))
            2 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a2))
            3 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a3))
            4 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a4))
            5 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a5))
            6 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a6))
            7 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a7))
            8 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a8))
            9 ->  tensImageView.setImageDrawable(getDrawable(R.drawable.a9))
        }

        when (dig1) {
            0 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a0))
            1 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a1))
            2 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a2))
            3 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a3))
            4 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a4))
            5 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a5))
            6 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a6))
            7 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a7))
            8 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a8))
            9 ->  onesImageView.setImageDrawable(getDrawable(R.drawable.a9))
        }

    }

    private fun speak(str: String){
        // QUEUE_FLUSH drops any utterance still playing, so rapid clicks voice only the latest
        // text. The utterance id is an empty string.
        tts!!.speak(str, TextToSpeech.QUEUE_FLUSH , null, "")
    }

    override fun onInit(status: Int) {
        // On success the engine is switched to Locale.TAIWAN. Missing or unsupported language data
        // only produces a message, and later speak calls still go to the engine.
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.TAIWAN)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    showMessage("The LanguaFge specified is not supported!")
                }
        } else {
            showMessage("TTS初始化失敗!")
        }
    }

    /**
     * Null until onCreate assigns it. onDestroy checks it before releasing the engine.
     */
    private var tts: TextToSpeech? = null

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Ad unit id set on adView in loadBanner before the request is built.
         */
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

        @JvmStatic @JvmOverloads
        fun vibrate(activity: MainActivity, context: Context, milisec: Long = 100) {
            // Does nothing on devices without a vibrator. API 26 and higher use a one-shot
            // VibrationEffect at default amplitude; older versions use the duration-only call.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) { // Vibrator availability checking
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milisec, VibrationEffect.DEFAULT_AMPLITUDE)) // New vibrate method for API Level 26 or higher
                } else {
                    vibrator.vibrate(milisec) // Vibrate method for below API Level 26
                }
            }
        }
    }
}

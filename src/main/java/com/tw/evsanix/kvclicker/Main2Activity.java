/*
 * Loads stored settings into a portrait form and attaches listeners to its two buttons. onCreate
 * binds two text fields, two buttons and four check boxes, calls syncPreferences(1) to copy the
 * stored values into fields, then copies those fields into the widgets. The fields are the state
 * shared by loading, the widgets and saving, and syncPreferences(2) writes them back to the same
 * preferences file. Both button listeners receive this activity, and onPause closes the screen.
 * showToast shows a styled message over it.
 */
package com.tw.evsanix.kvclicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import clicker.MainClickListener;
import clicker.SecondaryClickListener;
import kotlin.jvm.internal.Intrinsics;
import toast.TextToast;

public final class Main2Activity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;

    public EditText numberEditText;

    public EditText noteEditText;

    public Button saveButton;

    public Button cancelButton;

    public CheckBox vibratorCheckBox;

    public CheckBox screenKeepOnCheckBox;

    public CheckBox voiceOnCheckBox;

    public CheckBox voiceOnNoteCheckBox;

    /**
     * The next six fields hold the settings between a load and a save; the widgets take their
     * values only once, in onCreate.
     */
    public boolean vibratorEnabled;

    public boolean screenKeepOn;

    public boolean voiceOn;

    public boolean voiceOnNote;

    /**
     * Shown in the first text field as decimal text, for example 0 appears as "0", which is also
     * the value read when nothing is stored.
     */
    public int lastNumber;

    /**
     * Replaced on load by the stored note or by the placeholder default, so the empty start value
     * shows only if nothing was loaded.
     */
    public String voiceNoteText = "";

    /**
     * Both loading and saving open this file name, so changing it points to a separate store and
     * earlier saved values are no longer read.
     */
    public String prefsName = "myPrefs";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first, since each findViewById below searches it.
        this.setContentView(R.layout.activity_main2);
        View view = this.findViewById(R.id.editText3);
        // Each check throws at once, naming the lookup, if the id is absent from the layout, so a
        // bad id fails here and not later at the cast.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.editText3)");
        this.numberEditText = (EditText) view;
        view = this.findViewById(R.id.editText4);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.editText4)");
        this.noteEditText = (EditText) view;
        view = this.findViewById(R.id.button1);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.button1)");
        this.saveButton = (Button) view;
        view = this.findViewById(R.id.button2);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.button2)");
        this.cancelButton = (Button) view;
        view = this.findViewById(R.id.checkBox1);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.checkBox1)");
        this.vibratorCheckBox = (CheckBox) view;
        view = this.findViewById(R.id.checkBox2);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.checkBox2)");
        this.screenKeepOnCheckBox = (CheckBox) view;
        view = this.findViewById(R.id.checkBox3);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.checkBox3)");
        this.voiceOnCheckBox = (CheckBox) view;
        view = this.findViewById(R.id.checkBox4);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.checkBox4)");
        this.voiceOnNoteCheckBox = (CheckBox) view;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the widget setup below, which reads these fields; without it the widgets
        // would show 0, an empty note and unchecked boxes.
        this.syncPreferences(1);
        EditText editText = this.numberEditText;
        // These null checks throw with the property name; onCreate assigned every field above, so
        // here they pass.
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText3");
            throw null;
        } else {
            editText.setText(String.valueOf(this.lastNumber));
            editText = this.noteEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText4");
                throw null;
            } else {
                editText.setText(this.voiceNoteText);
                CheckBox checkBox;
                // Each if/else pair amounts to setChecked with the field's value, for example
                // vibratorEnabled true leaves the first box checked.
                if (this.vibratorEnabled) {
                    checkBox = this.vibratorCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox1");
                        throw null;
                    }

                    checkBox.setChecked(true);
                } else {
                    checkBox = this.vibratorCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox1");
                        throw null;
                    }

                    checkBox.setChecked(false);
                }

                if (this.screenKeepOn) {
                    checkBox = this.screenKeepOnCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox2");
                        throw null;
                    }

                    checkBox.setChecked(true);
                } else {
                    checkBox = this.screenKeepOnCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox2");
                        throw null;
                    }

                    checkBox.setChecked(false);
                }

                if (this.voiceOn) {
                    checkBox = this.voiceOnCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox3");
                        throw null;
                    }

                    checkBox.setChecked(true);
                } else {
                    checkBox = this.voiceOnCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox3");
                        throw null;
                    }

                    checkBox.setChecked(false);
                }

                if (this.voiceOnNote) {
                    checkBox = this.voiceOnNoteCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox4");
                        throw null;
                    }

                    checkBox.setChecked(true);
                } else {
                    checkBox = this.voiceOnNoteCheckBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox4");
                        throw null;
                    }

                    checkBox.setChecked(false);
                }

                Button button = this.cancelButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("button2");
                    throw null;
                } else {
                    // The cancel button gets SecondaryClickListener and the save button
                    // MainClickListener, each holding this activity.
                    button.setOnClickListener(new SecondaryClickListener(this));
                    button = this.saveButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("button1");
                        throw null;
                    } else {
                        button.setOnClickListener(new MainClickListener(this));
                    }
                }
            }
        }
    }

    /**
     * Styles the toast before showing it: 18 scaled pixels for all three text views, black text in
     * all three, and a shadow only on the primary one.
     */
    public final void showToast(String text) {
        TextToast toast = new TextToast(this, text, 1500);
        toast.setDuration(3000);
        toast.cornerRadius = 50.0F;
        toast.animationDuration = 1250;
        float textSize = 18.0F;
        toast.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.tertiaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // "#000000" parses to opaque black, reused for both text and shadow.
        int color = Color.parseColor("#000000");
        toast.primaryText.setTextColor(color);
        toast.secondaryText.setTextColor(color);
        toast.tertiaryText.setTextColor(color);
        // Shadow with a blur radius of 5 and offsets of 1 pixel right and 1 down.
        toast.primaryText.setShadowLayer(5.0F, 1.0F, 1.0F, color);
        toast.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as switching apps, closes this screen; nothing is saved here, so values
        // not written with syncPreferences(2) stay unsaved.
        this.finish();
    }

    // Mode 1 loads the settings from preferences, mode 2 saves them.
    public final void syncPreferences(int mode) {
        // Any mode other than 1 or 2 does nothing.
        SharedPreferences prefs = this.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // Missing keys fall back to defaults: vibrator, screen-on and voice on true, note voice
        // off, last number 0 and the placeholder note text.
        if (mode == 1) {
            this.vibratorEnabled = prefs.getBoolean("pf_vibrator", true);
            this.screenKeepOn = prefs.getBoolean("pf_screen_keep_on", true);
            this.voiceOn = prefs.getBoolean("pf_voice_on", true);
            this.voiceOnNote = prefs.getBoolean("pf_voice_on_note", false);
            this.voiceNoteText = String.valueOf(prefs.getString("pf_voice_on_note2", "未設定"));
            this.lastNumber = prefs.getInt("pf_last_number", 0);
        }

        // Separate ifs, not else-if; since mode is a single value, at most one branch runs.
        if (mode == 2) {
            editor = prefs.edit();
            editor.putBoolean("pf_vibrator", this.vibratorEnabled);
            editor.putBoolean("pf_screen_keep_on", this.screenKeepOn);
            editor.putBoolean("pf_voice_on", this.voiceOn);
            editor.putBoolean("pf_voice_on_note", this.voiceOnNote);
            // An empty note is stored as the same placeholder used as the read default, so after a
            // save and load it comes back as that text, not empty.
            if (this.voiceNoteText.length() == 0) {
                editor.putString("pf_voice_on_note2", "未設定");
            } else {
                editor.putString("pf_voice_on_note2", this.voiceNoteText);
            }

            editor.putInt("pf_last_number", this.lastNumber);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a load right after already sees these values.
            editor.apply();
        }

    }
}

/*
 * Routes taps from the two screens to their handlers, with one class serving several buttons
 * through a kind code. Kinds 0 to 4 register a click on the MainActivity target. Every other kind
 * treats the target as the settings screen. The Main2Activity constructor sets that kind to 5.
 * That branch copies four checkbox states and the note text into the activity and parses and
 * range-checks the number field. It then either saves and closes the screen or shows a toast
 * naming the problem.
 */
package clicker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tw.evsanix.kvclicker.Main2Activity;
import com.tw.evsanix.kvclicker.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast per kind to MainActivity or Main2Activity; a target of the wrong
     * type throws ClassCastException in onClick.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String message;
        switch (this.kind) {
            // Kinds 0, 2 and 1/3/4 sit in separate cases, but all of them make the same call.
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            case 1:
            case 3:
            case 4: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            default:
                // Reached for kind 5 and for any kind outside 0 to 4.
                Main2Activity main2Activity = (Main2Activity) this.target;
                Intrinsics.checkNotNullParameter(main2Activity, "this$0");
                // Every widget must be bound before this runs. A null one ends in an
                // UninitializedPropertyAccessException naming that field.
                CheckBox vibratorCheckBox = main2Activity.vibratorCheckBox;
                if (vibratorCheckBox != null) {
                    // Each flag is written as soon as its checkbox is read. An exception on a
                    // later unbound widget therefore leaves the earlier flags already updated.
                    if (vibratorCheckBox.isChecked()) {
                        main2Activity.vibratorEnabled = true;
                    } else {
                        main2Activity.vibratorEnabled = false;
                    }
                    CheckBox screenKeepOnCheckBox = main2Activity.screenKeepOnCheckBox;
                    if (screenKeepOnCheckBox != null) {
                        if (screenKeepOnCheckBox.isChecked()) {
                            main2Activity.screenKeepOn = true;
                        } else {
                            main2Activity.screenKeepOn = false;
                        }
                        CheckBox voiceOnCheckBox = main2Activity.voiceOnCheckBox;
                        if (voiceOnCheckBox != null) {
                            if (voiceOnCheckBox.isChecked()) {
                                main2Activity.voiceOn = true;
                            } else {
                                main2Activity.voiceOn = false;
                            }
                            CheckBox voiceOnNoteCheckBox = main2Activity.voiceOnNoteCheckBox;
                            if (voiceOnNoteCheckBox != null) {
                                if (voiceOnNoteCheckBox.isChecked()) {
                                    main2Activity.voiceOnNote = true;
                                } else {
                                    main2Activity.voiceOnNote = false;
                                }
                                EditText noteEditText = main2Activity.noteEditText;
                                if (noteEditText != null) {
                                    // The note text is stored before any validation, so it stays
                                    // on the activity even when the number check fails.
                                    main2Activity.voiceNoteText = noteEditText.getText().toString();
                                    EditText numberEditText = main2Activity.numberEditText;
                                    if (numberEditText != null) {
                                        // Non-numeric or empty text is rejected with a toast.
                                        try {
                                            main2Activity.lastNumber = Integer.parseInt(numberEditText.getText().toString());
                                        } catch (NumberFormatException e) {
                                            main2Activity.showToast("請輸入數字。");
                                            return;
                                        }
                                        // Numbers outside 0 to 9999 are rejected. This check runs
                                        // before the note check, so a bad number is the error
                                        // reported when both are wrong.
                                        if (main2Activity.lastNumber > 9999 || main2Activity.lastNumber < 0) {
                                            message = "數字不能超過9999。";
                                        } else if (!main2Activity.voiceOnNote || (main2Activity.voiceNoteText.length() != 0 && !Intrinsics.areEqual(main2Activity.voiceNoteText, "未設定"))) {
                                            // The screen closes only after syncPreferences(2) has
                                            // returned and the success toast is shown.
                                            main2Activity.syncPreferences(2);
                                            main2Activity.showToast("設定已完成。");
                                            main2Activity.finish();
                                            return;
                                        } else {
                                            message = "文字未設定。";
                                        }
                                        // Both rejection messages use this one toast, and the
                                        // screen stays open for another try.
                                        main2Activity.showToast(message);
                                        return;
                                    }
                                    // The exceptions below name editText3, editText4 and checkBox1
                                    // to checkBox4 rather than the Java fields. By nesting,
                                    // checkBox1 is vibratorCheckBox, checkBox2
                                    // screenKeepOnCheckBox, checkBox3 voiceOnCheckBox, checkBox4
                                    // voiceOnNoteCheckBox, editText4 noteEditText and editText3
                                    // numberEditText.
                                    Intrinsics.throwUninitializedPropertyAccessException("editText3");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("editText4");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("checkBox4");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox3");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("checkBox2");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkBox1");
                throw null;
        }
    }

    /**
     * Any kind outside 0 to 4 sends the click to the settings branch, whose cast needs a
     * Main2Activity target.
     */
    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.target = mainActivity;
    }

    /**
     * Fixes kind 5, which selects the settings branch in onClick.
     */
    public MainClickListener(Main2Activity main2Activity) {
        this.kind = 5;
        this.target = main2Activity;
    }
}

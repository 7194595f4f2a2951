/*
 * A second tap router for the two screens, keyed by a kind code fixed at construction. Kind 1
 * opens Main2Activity, kind 2 resets the main counter, and kinds 0, 3, 4 and 5 register a click.
 * Any other kind closes the Main2Activity target; the Main2Activity constructor sets that kind to
 * 6.
 */
package clicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tw.evsanix.kvclicker.Main2Activity;
import com.tw.evsanix.kvclicker.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            case 1: {
                // Uses an explicit intent, so Main2Activity starts on top of the main screen.
                Activity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, Main2Activity.class));
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The field is zeroed before showNumber and syncPreferences(2) run, so both see 0.
                // MainActivity.vibrate is called last, with the activity passed as both arguments.
                mainActivity.counter = 0;
                mainActivity.showNumber(0);
                mainActivity.syncPreferences(2);
                MainActivity.vibrate(mainActivity, mainActivity);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.registerClick();
                return;
            }
            // Reached for kind 6 and for any kind outside 0 to 5; the target must then be a
            // Main2Activity.
            default: {
                Activity activity = (Main2Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }

    /**
     * Kinds 0 to 5 cast the target to MainActivity, so this constructor suits only those kinds.
     */
    public SecondaryClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.target = mainActivity;
    }

    public SecondaryClickListener(Main2Activity main2Activity) {
        this.kind = 6;
        this.target = main2Activity;
    }
}

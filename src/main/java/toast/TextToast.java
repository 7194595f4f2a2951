/*
 * Builds a vertical layout of three TextViews from the text's lines at construction. show then
 * styles the layout, fades it in, sets it as the Toast's view and shows it. animationDuration,
 * cornerRadius and the duration are read only in show, so set them first. show also posts a cancel
 * on the main looper after the duration in milliseconds.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a text as a toast on a light, rounded background that fades in. The text's first, second
 * and remaining lines go to the primary, secondary and tertiary views; an unused view is hidden.
 */
public class TextToast {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /** How long the fade-in takes, in milliseconds. */
    public int animationDuration;
    /** The background's corner radius, in pixels. */
    public float cornerRadius;

    private final Toast toast;
    private final LinearLayout layout;
    private int duration;

    public TextToast(Context context, String text, int duration) {
        this.duration = duration;
        this.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        this.layout = new LinearLayout(context);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.layout.setPadding(32, 16, 32, 16);
        // The limit of 3 keeps the rest in the last piece. Four lines a, b, c, d split into a, b,
        // and c with d below it in the tertiary view.
        String[] lines = text.split("\n", 3);
        this.primaryText = addLine(context, lines, 0);
        this.secondaryText = addLine(context, lines, 1);
        this.tertiaryText = addLine(context, lines, 2);
    }

    private TextView addLine(Context context, String[] lines, int index) {
        TextView view = new TextView(context);
        // A text with fewer lines leaves the unused views GONE, taking no space.
        if (index < lines.length) {
            view.setText(lines[index]);
        } else {
            view.setVisibility(View.GONE);
        }
        this.layout.addView(view);
        return view;
    }

    /** Sets how long the toast stays, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#EEEEEE"));
        background.setCornerRadius(this.cornerRadius);
        this.layout.setBackground(background);
        this.layout.setAlpha(0f);
        this.layout.animate().alpha(1f).setDuration(this.animationDuration);
        this.toast.setView(this.layout);
        // Above 2000 ms the Toast uses LENGTH_LONG, otherwise LENGTH_SHORT; for example, 3000
        // picks LENGTH_LONG. The cancel posted below can end the toast early.
        this.toast.setDuration(this.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        this.toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(this.toast::cancel, this.duration);
    }
}

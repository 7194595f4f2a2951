/*
 * Configures and loads the main activity's banner ad once, on the first global layout pass. The
 * activity's initialLayoutComplete flag makes every later pass do nothing. The first pass sets the
 * ad unit, computes an adaptive size from the container width and the screen height, and loads a
 * new request. The activity's adView and adViewContainer must already be assigned; otherwise the
 * Kotlin uninitialized-property exception is thrown. A container width of zero, seen before
 * measurement, falls back to the full screen width.
 */
package clicker;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tw.evsanix.kvclicker.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is set before any other work, so a later layout pass cannot start a second
        // load, even if a step below throws.
        if (!activity.initialLayoutComplete) {
            activity.initialLayoutComplete = true;
            AdView adView = activity.adView;
            if (adView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdView adView2 = activity.adView;
            if (adView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            float density = metrics.density;
            ViewGroup container = activity.adViewContainer;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adViewContainer");
                throw null;
            }
            float containerWidth = container.getWidth();
            // Ad width in dp: container width, or the screen width before layout has measured it
            int adWidth = (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density);
            // Resources come from the application context when there is one, and from the activity
            // otherwise.
            Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
            DisplayMetrics displayMetrics;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                // Converts the screen height to dp; for example 1920 px at density 3.0 gives 640.
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                // -1 marks unknown screen height and yields AdSize.INVALID, which is still
                // flagged adaptive.
                screenHeight = -1;
            }
            AdSize adSize;
            if (screenHeight == -1) {
                adSize = AdSize.INVALID;
            } else {
                // Height scales with the width, capped at 15% of the screen height (at most 90dp) and at least 50dp
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                float ratio;
                float baseHeight;
                int height;
                // Each width band picks a base banner shape scaled to the width. Above 655dp it
                // uses 728x90. From 633 to 655 the height is a fixed 81. From 527 to 632 it uses
                // 468x60. From 433 to 526 the height is a fixed 68. Up to 432 it uses 320x50.
                if (adWidth > 655) {
                    ratio = adWidth / 728.0F;
                    baseHeight = 90.0F;
                    height = Math.round(ratio * baseHeight);
                } else if (adWidth > 632) {
                    height = 81;
                } else if (adWidth > 526) {
                    ratio = adWidth / 468.0F;
                    baseHeight = 60.0F;
                    height = Math.round(ratio * baseHeight);
                } else if (adWidth > 432) {
                    height = 68;
                } else {
                    ratio = adWidth / 320.0F;
                    baseHeight = 50.0F;
                    height = Math.round(ratio * baseHeight);
                }
                // Example: a 411dp container on a 640dp screen gives 411/320*50 = 64.2, rounded to
                // 64; the cap is min(90, 96) = 90, so the size is 411 by 64. On a 300dp screen the
                // cap is 45, but the 50dp floor applied last wins.
                int finalHeight = Math.max(Math.min(height, maxHeight), 50);
                adSize = new AdSize(adWidth, finalHeight);
            }
            adSize.adaptive = true;
            adView2.setAdSize(adSize);
            // The request is built from a builder with nothing set on it.
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            AdView adView3 = activity.adView;
            if (adView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            adView3.loadAd(request);
        }
    }

    public AdSizeLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

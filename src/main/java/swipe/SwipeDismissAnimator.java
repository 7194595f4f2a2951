package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import viewcompat.PropertyAnimator;
import viewcompat.ViewProps;

import accessibility.ViewDismisser;

public class SwipeDismissAnimator implements ViewDismisser {
    public final SwipeDismissBehavior behavior;

    @Override // accessibility.ViewDismisser
    public boolean dismissView(View view, ViewDismisser.Listener listener) {
        // If behavior.s rejects the view, nothing is changed and false is returned.
        if (!this.behavior.s(view)) {
            return false;
        }
        WeakHashMap<View, PropertyAnimator> weakHashMap = ViewProps.animators;
        boolean z = false;
        boolean z2 = view.getLayoutDirection() == 1;
        int i = this.behavior.c;
        // The view moves left by its width when behavior.c is 0 in right-to-left layout, or 1 in
        // left-to-right. Otherwise it moves right.
        if ((i == 0 && z2) || (i == 1 && !z2)) {
            z = true;
        }
        int width = view.getWidth();
        view.offsetLeftAndRight(z ? -width : width);
        // The view is hidden at once, without animation.
        view.setAlpha(0.0f);
        Objects.requireNonNull(this.behavior);
        return true;
    }

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}

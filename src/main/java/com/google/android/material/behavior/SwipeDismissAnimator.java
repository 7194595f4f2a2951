package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.Objects;

public class SwipeDismissAnimator implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // If behavior.canSwipeDismissView rejects the view, nothing is changed and false is
        // returned.
        if (!this.behavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean z = false;
        boolean z2 = view.getLayoutDirection() == 1;
        int i = this.behavior.swipeDirection;
        // The view moves left by its width when behavior.swipeDirection is 0 in right-to-left
        // layout, or 1 in left-to-right. Otherwise it moves right.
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

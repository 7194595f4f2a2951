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
        boolean moveLeft = false;
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int swipeDirection = this.behavior.swipeDirection;
        // The view moves left by its width when it swipes start to end in a right-to-left layout,
        // or end to start in left-to-right. Otherwise it moves right.
        if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
            moveLeft = true;
        }
        int width = view.getWidth();
        view.offsetLeftAndRight(moveLeft ? -width : width);
        // The view is hidden at once, without animation.
        view.setAlpha(0.0f);
        Objects.requireNonNull(this.behavior);
        return true;
    }

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}

/*
 * Runs SwipeDismissAnimator as a view's accessibility dismiss action and checks where the view
 * ends up. It should slide off by its own width in the swipe direction and turn fully transparent,
 * or stay untouched when the behavior refuses.
 */
package com.google.android.material.behavior

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeDismissAnimatorTest {
    /** A laid-out view whose accessibility dismiss action is the animator; returns its left, alpha and the answer. */
    private fun dismiss(behavior: SwipeDismissBehavior<View>): List<Any> {
        val view = View(RuntimeEnvironment.getApplication())
        // A 100 px wide view at left 0, so a full slide ends at -100 or 100.
        view.layout(0, 0, 100, 40)
        ViewCompat.replaceAccessibilityAction(view, ACTION_DISMISS, null, SwipeDismissAnimator(behavior))
        // The returned flag is the action's answer, true only when the view was dismissed.
        val done = ViewCompat.performAccessibilityAction(view, ACTION_DISMISS.id, null)
        return listOf(view.left, view.alpha, done)
    }

    @Test
    fun dismissSlidesTheViewOffAndHidesIt() {
        val behavior = SwipeDismissBehavior<View>()
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
        assertEquals(listOf(-100, 0f, true), dismiss(behavior))
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
        assertEquals(listOf(100, 0f, true), dismiss(behavior))
    }

    @Test
    fun refusedDismissChangesNothing() {
        val behavior = object : SwipeDismissBehavior<View>() {
            // Refusing here must leave left 0, alpha 1 and the action reporting false.
            override fun canSwipeDismissView(view: View) = false
        }
        assertEquals(listOf(0, 1f, false), dismiss(behavior))
    }
}

/*
 * Keeps a RecyclerView in a CoordinatorLayout clear of a Snackbar by raising its bottom margin by
 * the Snackbar's height, and puts the margin back when the Snackbar goes. layoutDependsOn makes
 * CoordinatorLayout call onDependentViewChanged each time a Snackbar moves or resizes. That path
 * records the first bottom margin it sees in originalBottomMargin, which is the only state shared
 * with the removal callback.
 */
package com.norbevia.android.modules.common.widget.behaviour;

import android.content.Context;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    private Integer originalBottomMargin;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return dependsOnSnackbar(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return adjustBottomMargin(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if (originalBottomMargin != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    originalBottomMargin);
            child.requestLayout();
        }
    }

    /**
     * CoordinatorLayout uses this Context and AttributeSet constructor when the behavior is named
     * in a layout attribute.
     */
    @SuppressWarnings({"UnusedDeclaration", "MissingPermission"})
    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
    }

    @VisibleForTesting
    public boolean dependsOnSnackbar(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @VisibleForTesting
    public boolean adjustBottomMargin(CoordinatorLayout parent, RecyclerView child, View dependency) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // The margin is recorded only once, so repeated change callbacks add the height to the
        // original margin and do not stack. With a margin of 16 and a 48-pixel Snackbar, every
        // call sets 64, not 64 and then 112.
        if (originalBottomMargin == null) {
            originalBottomMargin = layoutParams.bottomMargin;
        }

        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                originalBottomMargin + dependency.getHeight());


        child.requestLayout();
        // Returning true tells CoordinatorLayout that the child's layout changed.
        return true;
    }
}

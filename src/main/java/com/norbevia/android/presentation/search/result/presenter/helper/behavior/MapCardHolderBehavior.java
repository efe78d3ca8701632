/*
 * Keeps a view and the view with id map_card_holder clear of a Snackbar in a CoordinatorLayout by
 * moving both by the same offset. layoutDependsOn makes any Snackbar layout a dependency.
 * onDependentViewChanged follows the Snackbar as it moves, and onDependentViewRemoved resets the
 * offset once it is gone.
 */
package com.norbevia.android.presentation.search.result.presenter.helper.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.norbevia.android.R;

public class MapCardHolderBehavior extends CoordinatorLayout.Behavior<View> {

    @SuppressWarnings("unused")
    public MapCardHolderBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public MapCardHolderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a Snackbar 120 high resting at translation 0 gives -120, so both views rise
        // 120; while it still sits 120 below, 120 - 120 gives 0 and nothing moves. min stops the
        // offset from ever pushing the views down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        parent.findViewById(R.id.map_card_holder).setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Layout bottoms ignore translation, so a child laid out flush with the parent's bottom
        // gets 0 and drops back to its place.
        float translationY = Math.min(0, parent.getBottom() - child.getBottom());
        child.setTranslationY(translationY);
        parent.findViewById(R.id.map_card_holder).setTranslationY(translationY);
        super.onDependentViewRemoved(parent, child, dependency);
    }

}

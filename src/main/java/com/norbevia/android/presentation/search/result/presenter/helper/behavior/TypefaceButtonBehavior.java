/*
 * Lifts a TypefacedButton above a Snackbar in a CoordinatorLayout, follows the Snackbar while it
 * moves, and puts the button back when it is removed. Its only constructor takes a context and
 * attributes, the form used when a behavior is declared in a layout.
 */
package com.norbevia.android.presentation.search.result.presenter.helper.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.norbevia.android.presentation.common.widget.TypefacedButton;

public class TypefaceButtonBehavior extends CoordinatorLayout.Behavior<TypefacedButton> {

    public TypefaceButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TypefacedButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TypefacedButton child, View dependency) {
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // Only upward offsets are applied, so a computed 0 leaves the last offset in place until
        // onDependentViewRemoved resets the button.
        if (translationY < 0) {
            child.setTranslationY(translationY);
        }
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, TypefacedButton child, View dependency) {
        child.setTranslationY(Math.min(0, parent.getBottom() - child.getBottom()));
        super.onDependentViewRemoved(parent, child, dependency);
    }

}

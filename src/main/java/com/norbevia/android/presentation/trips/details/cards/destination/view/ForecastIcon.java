/*
 * Image view that can add caller-supplied drawable states on top of its normal ones, so a
 * state-based drawable can pick an image from them. setExtraStates stores the states, and the next
 * drawable-state refresh merges them in through onCreateDrawableState.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ForecastIcon extends AppCompatImageView {

    private int[] extraStates;

    public ForecastIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ForecastIcon(Context context) {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // With no extra states, the platform states are returned unchanged.
        if (extraStates == null) {
            return super.onCreateDrawableState(extraSpace);
        } else {
            // Room for the extra states is reserved before merging; without it,
            // mergeDrawableStates would have no free slots to fill.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + extraStates.length);
            mergeDrawableStates(drawableState, extraStates);
            return drawableState;
        }
    }

    /**
     * Takes effect only after refreshDrawableState is called. Passing null returns to the default
     * states.
     */
    public void setExtraStates(int[] extraStates)  {
        this.extraStates = extraStates;
    }

}

/*
 * Image view that adds a caller-given set of drawable state attributes to its normal state, so a
 * state-list drawable can choose its image from them. setStateSet only stores the set, and
 * refreshDrawableState must be called afterwards for it to take effect.
 */
package com.norbevia.android.presentation.reservationdetails.cards.aboutyourdestinaton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * custom ImageView which allows overriding DrawableState
 */
public class ForecastIcon extends AppCompatImageView {
    private int[] stateSet;

    public ForecastIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ForecastIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (stateSet == null) {
            return super.onCreateDrawableState(extraSpace);
        } else {
            // Extra space is reserved for the added states before they are merged; with a null set
            // the default state is returned instead.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + stateSet.length);
            ImageView.mergeDrawableStates(drawableState, stateSet);
            return drawableState;
        }
    }

    public void setStateSet(int[] newStateSet) {
        this.stateSet = newStateSet;
    }
}

/*
 * TabLayout that calls an optional listener after each measure pass, once the superclass has
 * computed the size, so callers can act on the measured tabs. When no listener is set, measuring
 * works as usual; setting null removes the listener.
 */
package com.norbevia.android.presentation.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public final class HcomTabLayout extends TabLayout {

    private OnMeasureListener onMeasureListener;

    public HcomTabLayout(Context mContext, AttributeSet attributeSet) {
        super(mContext, attributeSet);
    }

    public final OnMeasureListener getOnMeasureListener() {
        return onMeasureListener;
    }

    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        if (onMeasureListener != null) {
            OnMeasureListener listener = this.onMeasureListener;
            listener.onMeasured();
        }

    }

    public final void setOnMeasureListener(OnMeasureListener listener) {
        this.onMeasureListener = listener;
    }

    public interface OnMeasureListener {
        void onMeasured();
    }
}

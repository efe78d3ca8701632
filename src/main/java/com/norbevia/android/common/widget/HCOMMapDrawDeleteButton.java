/*
 * Image view that picks one of three recycle-bin drawables from its state and applies it when
 * constructed.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norbevia.android.R;

public class HCOMMapDrawDeleteButton extends ImageView {

    /**
     * Starts as INACTIVE, so the constructor shows the inactive drawable.
     */
    private DeleteButtonState state = DeleteButtonState.INACTIVE;

    public HCOMMapDrawDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateButtonImageResource();
    }

    private void updateButtonImageResource() {

        switch (state) {
        case IN_MOVEMENT:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_in_movement);
            break;
        case ACTIVE:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_active);
            break;
        case INACTIVE:
        // Any value not matched above also falls back to the inactive drawable.
        default:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_inactive);
            break;
        }

    }

}

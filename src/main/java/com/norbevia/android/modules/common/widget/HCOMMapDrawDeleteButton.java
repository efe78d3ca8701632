/*
 * An image view that shows one of three bin images chosen by its ActState. The constructor starts
 * it at INACTIVE, and setActState stores the state and swaps the drawable in one call, so the
 * getter and the shown image stay paired for any non-null state.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norbevia.android.R;

public class HCOMMapDrawDeleteButton extends ImageView {

    public enum ActState {
        INACTIVE, IN_MOVEMENT, ACTIVE
    }

    private ActState state;

    public HCOMMapDrawDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    public ActState getActState() {
        return state;
    }

    public void setActState(ActState newState) {
        state = newState;

        switch (newState) {
        case IN_MOVEMENT:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_in_movement);
            break;
        case ACTIVE:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_active);
            break;
        // INACTIVE lands here, since it is the only other constant, and gets the inactive image.
        default:
            setImageResource(R.drawable.tab_ser_res_p_map_recycle_bin_inactive);
            break;
        }
    }

    private void resetState() {
        setActState(ActState.INACTIVE);
    }
}

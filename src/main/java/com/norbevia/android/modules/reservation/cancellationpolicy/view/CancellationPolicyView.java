/*
 * Looks up the two widgets of the cancellation policy screen from a window: the text view for the
 * policy and the shared home button.
 */
package com.norbevia.android.modules.reservation.cancellationpolicy.view;

import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

public class CancellationPolicyView {

    private final TextView roomCancellationPolicyText;
	private final ImageButton home;

    /**
     * Call after the window content is set; a missing id yields null, and a mismatched widget type
     * throws ClassCastException.
     */
    public CancellationPolicyView(Window view) {
        roomCancellationPolicyText = (TextView) view.findViewById(R.id.res_det_p_cancelationpolicy_txt_policy_text);
        home = (ImageButton) view.findViewById(R.id.common_btn_home);
    }

    public TextView getRoomCancellationPolicyText() {
        return roomCancellationPolicyText;
    }
    
    public ImageButton getHome() {
		return home;
	}

}

/*
 * Finds the policy's text view by id once, when built from the subpage's root view, and hands back
 * that same reference on each call; CancellationPolicyPresenter.bind sets the rendered HTML policy
 * on it.
 */
package com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.viewholder;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the cancellation policy subpage.
 */
public class CancellationPolicyViewHolder {

    private final TextView cancellationPolicyView;

    public CancellationPolicyViewHolder(View view) {
        // An id absent from the layout leaves the field null here without an error; the failure
        // shows only when the view is used.
        cancellationPolicyView = (TextView) view.findViewById(R.id.trp_det_cancellation_policy_text);
    }

    public TextView getCancellationPolicyView() {
        return cancellationPolicyView;
    }
}

package com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.presenter;

import android.text.Html;

import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;
import com.norbevia.android.presentation.trips.details.cards.hero.view.CancellationPolicyView;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.viewholder.CancellationPolicyViewHolder;

/**
 * Draws a trip's cancellation policy into the subpage's views, or into the hero card's accordion.
 */
public class CancellationPolicyPresenter {

    /**
     * The policy text is HTML markup and is shown rendered, not as plain text.
     */
    public void bind(TripCancellationPolicyModel policy, CancellationPolicyViewHolder viewHolder) {
        viewHolder.getCancellationPolicyView().setText(policy.getCancellationPolicy() == null ? null : Html.fromHtml(policy.getCancellationPolicy()));
    }

    /**
     * The hero card's accordion gets the rendered policy; its content stays as collapsed or open as
     * it was.
     */
    public void present(TripCancellationPolicyModel policy, CancellationPolicyView view) {
        view.setContent(policy == null || policy.getCancellationPolicy() == null ? null : Html.fromHtml(policy.getCancellationPolicy()));
    }
}

/*
 * Cancellation policy sub-page: onCreate takes the policy model from the fragment arguments, and
 * setupView, called later from onCreateView, writes the policy into the view holder's text view.
 * Layout, title and analytics page name are fixed values the base class reads.
 */
package com.norbevia.android.modules.trips.details.subpage.cancellationpolicy;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.trips.analytics.TripsSiteCatalystPageName;
import com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.viewholder.TripCancellationPolicyViewHolder;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;

public class TripCancellationPolicyFragment extends TripDetailsSubPageBaseFragment {

    private TripCancellationPolicyModel model;
    private TripCancellationPolicyViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key string must match the one used when the arguments Bundle was filled; the room
        // information page reads the same string.
        model = (TripCancellationPolicyModel) getArguments().getSerializable(
                "com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_cancellation_policy;
    }

    @Override
    protected void setupView(View view) {
        viewHolder = new TripCancellationPolicyViewHolder(view);
        // The policy is parsed as HTML so its markup renders as styled text; a null policy clears
        // the text instead of being passed to Html.fromHtml.
        viewHolder.getCancellationPolicyView().setText(model.getCancellationPolicy() == null ? null : Html.fromHtml(model.getCancellationPolicy()));
    }

    @Override
    protected int getTitleResId() {
        return R.string.trp_det_cancellation_policy;
    }

    @Override
    protected ISiteCatalystPageName getPageName() {
        return TripsSiteCatalystPageName.TRIP_CANCELLATION_POLICY;
    }

}

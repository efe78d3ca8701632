package com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.CancellationPolicyComponents;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.presenter.CancellationPolicyPresenter;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.viewholder.CancellationPolicyViewHolder;

import javax.inject.Inject;

/**
 * Shows a trip's cancellation policy. The policy model comes from the fragment arguments and is
 * drawn by the injected presenter.
 */
public class TripCancellationPolicyFragment extends TripDetailsSubPageBaseFragment {

    @Inject
    DestinationOmnitureTracker tracker;

    @Inject
    CancellationPolicyPresenter presenter;

    private TripCancellationPolicyModel policy;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must hold a TripCancellationPolicyModel under EXTRA_MODEL_KEY. A missing key yields
        // null, and that null is passed on to the presenter.
        policy = (TripCancellationPolicyModel) getArguments().getSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // This builds the component from the host activity. The tracker and presenter stay null
        // until this runs, and onResume and initViews need them.
        CancellationPolicyComponents.CancellationPolicyComponent.create(getHostActivity()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackCancellationPolicyPage();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_cancellation_policy;
    }

    @Override
    protected int getTitleResId() {
        return R.string.trp_det_cancellation_policy;
    }

    @Override
    protected void initViews(View view) {
        CancellationPolicyViewHolder viewHolder = new CancellationPolicyViewHolder(view);
        presenter.bind(policy, viewHolder);
    }
}

/*
 * Shows a trip's cancellation policy as a subpage. injectDependencies lets the cancellation-policy
 * component fill in the presenter and the page tracker. The base class gets the presenter through
 * getPresenter and the layout through getLayoutId, and each resume records a page view.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.presenter.TripsCancellationPolicyPresenter;

import core.android.app.di.component.trips.cancellation.TripsCancellationPolicyComponentFactory;
import core.android.app.logic.analytics.tracking.PageViewTracker;
import core.android.app.presentation.page.subpage.base.SubpageActivity;
import core.android.app.presentation.page.subpage.base.SubpagePresenter;
import core.android.app.presentation.page.subpage.base.SubpageView;

public class TripsCancellationPolicyActivity extends SubpageActivity implements SubpageView {

	// Set by the component in injectDependencies()
	TripsCancellationPolicyPresenter presenter;

	PageViewTracker pageTracker;

	@Override
	protected SubpagePresenter getPresenter() {
		return presenter;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only on first creation, so coming back to the page counts
		// as another view. pageTracker must already have been injected by this point.
		pageTracker.trackPageView();
	}

	@Override
	protected void injectDependencies() {
		super.injectDependencies();
		TripsCancellationPolicyComponentFactory.create(this).inject(this);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.trp_subpage_container;
	}

}

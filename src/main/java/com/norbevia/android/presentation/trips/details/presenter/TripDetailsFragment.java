/*
 * Gives trip detail card fragments typed access to their host. getBaseActivity is routed through
 * getTripDetailsActivity, which casts the base fragment's activity, so callers of either method
 * get a TripDetailsActivity.
 */
package com.norbevia.android.presentation.trips.details.presenter;

import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;

public class TripDetailsFragment extends HcomBaseFragment {

    //getBaseActivity is overridden so it can return TripDetailsActivity as TripDetailsFragment.getBaseActivity()
    @Override
    public HcomBaseActivity getBaseActivity() {
        return getTripDetailsActivity();
    }

    public TripDetailsActivity getTripDetailsActivity() {
        // The cast throws ClassCastException when the fragment is hosted by any activity other
        // than TripDetailsActivity.
        return (TripDetailsActivity)super.getBaseActivity();
    }
}

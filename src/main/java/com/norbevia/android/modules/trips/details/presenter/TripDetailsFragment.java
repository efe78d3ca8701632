/*
 * Narrows the base fragment's activity accessor to TripDetailsActivity so trip cards can call its
 * public methods; the cast fails under any other host.
 */
package com.norbevia.android.modules.trips.details.presenter;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;

public class TripDetailsFragment extends HcomBaseFragment {

    @Override
    public HcomBaseActivity getBaseActivity() {
        return getTripDetailsActivity();
    }

    public TripDetailsActivity getTripDetailsActivity() {
        return (TripDetailsActivity) super.getBaseActivity();
    }
}

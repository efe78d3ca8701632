/*
 * Base fragment for property details screens: it narrows the host activity to
 * PropertyDetailsPageActivity by casting, which throws ClassCastException if the fragment is
 * hosted by any other activity.
 */
package com.norbevia.android.modules.hotel.common.fragment;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.hotel.details.presenter.PropertyDetailsPageActivity;

public class PDPFragment extends HcomBaseFragment {

    @Override
    public HcomBaseActivity getBaseActivity() {
        return getPropertyDetailsActivity();
    }

    public PropertyDetailsPageActivity getPropertyDetailsActivity() {
        // This must call super.getBaseActivity(); calling the overridden getBaseActivity() here
        // would recurse without end.
        return (PropertyDetailsPageActivity) super.getBaseActivity();
    }

}

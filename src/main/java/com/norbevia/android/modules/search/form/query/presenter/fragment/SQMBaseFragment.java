/*
 * Base for fragments hosted by a SearchFormActivity, giving typed access to that host.
 * getBaseActivity returns the same host through the cast, so any other host type makes both
 * methods throw ClassCastException.
 */
package com.norbevia.android.modules.search.form.query.presenter.fragment;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;

public class SQMBaseFragment extends HcomBaseFragment {

    @Override
    public HcomBaseActivity getBaseActivity() {
        return getSearchFormActivity();
    }

    public SearchFormActivity getSearchFormActivity() {
        return (SearchFormActivity) getActivity();
    }
}

/*
 * Base for trip detail sub-pages, which each supply a layout, a view setup step, a title and an
 * analytics page name. onCreateView inflates the layout and hands it straight to setupView, so
 * subclasses must have their data ready from onCreate. On phones the title is pushed to the host
 * activity's action bar, and a page view is reported on every resume.
 */
package com.norbevia.android.modules.trips.details.subpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.util.DeviceUtil;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;

public abstract class TripDetailsSubPageBaseFragment extends HcomBaseFragment {

    protected abstract int getLayoutResId();

    protected abstract void setupView(View view);

    protected abstract int getTitleResId();

    protected abstract ISiteCatalystPageName getPageName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        setupView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On tablets the title step is skipped; on phones the host must be a TripSubPageActivity,
        // or the cast throws ClassCastException.
        if (!DeviceUtil.isTablet(getActivity())) {
            ((TripSubPageActivity) getActivity()).setActionBarTitle(getResources().getString(getTitleResId()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getBaseActivity()
                .getSiteCatalystReporter()
                .report(new SiteCatalystReportParameterBuilder().setPagename(getPageName())
                        .build());
    }

}

/*
 * Shows a homepage row of hotels viewed in the last 14 days, and hides the row when there are none
 * or loading fails. loadContent queries the repository, and the chain's final callbacks are
 * showHotels for the result and showError for failures. initView attaches the injected adapter
 * that showHotels fills.
 */
package com.norbevia.android.presentation.homepage.modules.recenthotels.presenter;

import android.view.View;

import com.a.a.a.e;
import com.a.a.i;
import com.norbevia.android.di.component.homepage.RecentHotelsModuleComponent;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.db.lastviewed.repository.LastViewedHotelsRepository;
import com.norbevia.android.logic.omniture.tracking.HomePageTracker;
import com.norbevia.android.presentation.homepage.modules.HomePageModuleType;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recenthotels.presenter.adapter.RecentHotelsAdapter;
import com.norbevia.android.presentation.homepage.modules.recenthotels.view.RecentHotelsModuleView;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.util.RtlUtil;
import com.norbevia.android.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RecentHotelsModuleFragment extends HomePageModuleFragment {

    RecentHotelsAdapter recentHotelsAdapter;

    LastViewedHotelsRepository lastViewedHotelsRepository;

    HomePageTracker omnitureTracker;

    public static RecentHotelsModuleFragment newInstance() {
        return new RecentHotelsModuleFragment();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The adapter, repository and tracker fields are read later without null checks, so they
        // depend on this injection.
        RecentHotelsModuleComponent.Initializer.init(getParentComponent()).inject(this);
    }

    @Override
    public void loadContent() {
        // The cutoff is now minus 14 days: a call at noon on the 20th asks for views since noon on
        // the 6th.
        Date twoWeeksAgo = DateUtils.addDays(new Date(), -14);

        // AndroidSchedulers.mainThread() sits before the callbacks because showHotels and
        // showError change view visibility and the adapter.
        lastViewedHotelsRepository
            .getHotelsViewedSince(twoWeeksAgo)
            .d(RecentHotelsModuleFragment::toLimitedHotelIds)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(this::showModuleSection)
            .a(this::showHotels, this::showError);
    }

    private static List toLimitedHotelIds(List hotels) throws Exception {
        return i.a(hotels)
            .a(5L)
            .c();
    }

    private void showModuleSection() throws Exception {
        onModuleLoaded(HomePageModuleType.RECENT_HOTELS.toString());
    }

    /**
     * In right-to-left layouts the list is reversed in place before the adapter gets it, so [A, B,
     * C] is shown as [C, B, A]. The caller's list object is changed too.
     */
    private void showHotels(List<LastViewedHotelBean> hotels) {
        if (ValidationUtils.isNotEmpty(hotels)) {
            showModule();
            if (RtlUtil.isRtl()) {
                Collections.reverse(hotels);
            }
            recentHotelsAdapter.setHotels(hotels);
        } else {
            hideModule();
        }
    }

    /**
     * The throwable goes to c.a.a_2.a, and the row is hidden rather than left visible.
     */
    private void showError(Throwable throwable) {
        c.a.a_2.a(throwable);
        hideModule();
    }

    @Override
    protected void initView(View view) {
        new RecentHotelsModuleView(view).getHotelList().setAdapter(recentHotelsAdapter);
    }

    @Override
    protected void trackImpression() {
        omnitureTracker.trackRecentHotelsImpression();
    }

    @Override
    protected void trackClick() {
        omnitureTracker.trackRecentHotelsClick();
    }
}

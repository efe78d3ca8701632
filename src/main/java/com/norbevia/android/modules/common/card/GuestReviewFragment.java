/*
 * Shows guest reviews in a two-tab pager and reports a page view each time a tab is shown.
 * Position 0 is the first review page and position 1 the TripAdvisor page; the page names for both
 * are chosen once in onCreate, phone or tablet. The initial tab comes from the arguments, and
 * selecting tab 1, initially or later, also starts ResumeTrackingTask. Tracking needs the
 * reporter, which exists only after onActivityCreated.
 */
package com.norbevia.android.modules.common.card;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.presenter.async.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.modules.common.tracking.ResumeTrackingTask;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.hotel.details.analytics.ApptimizeReporter;
import com.norbevia.android.modules.hotel.details.analytics.ArchivePageType;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.util.DeviceUtils;
import com.viewpagerindicator.TabPageIndicator;

public abstract class GuestReviewFragment extends SubPageBaseFragment {

    /**
     * Page names keyed by pager position; only positions 0 and 1 are present, so any other
     * position yields null.
     */
    private SparseArray<ISiteCatalystPageName> pageIdsByPosition;
    private int selectedTabPosition;
    private SafeViewPager pager;
    private ReviewPagerAdapter adapter;
    private ApptimizeReporter reporter;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float v, int i1) {
        }

        @Override
        public void onPageSelected(int pos) {
            //Load Reviews data when tripadvisor tab selected
            if(pos ==1) {
                loadReviewData();
            }
            trackPage(pos);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Runs ResumeTrackingTask in the background through AsyncTaskRunner with no arguments.
     */
    private void loadReviewData() {
        AsyncTaskRunner.execute(new ResumeTrackingTask(), new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIdsByPosition = new SparseArray<>();
        // Tablets and phones report different page names for the same tab.
        pageIdsByPosition.put(0, DeviceUtils.isTablet(getActivity()) ? ArchivePageType.TABLET_GUEST_REVIEW_FIRST_PAGE : ArchivePageType.GUEST_REVIEW_FIRST_PAGE);
        pageIdsByPosition.put(1, DeviceUtils.isTablet(getActivity()) ? ArchivePageType.TABLET_GUEST_REVIEW_TRIPADVISOR_PAGE : ArchivePageType.GUEST_REVIEW_TRIPADVISOR_PAGE);
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        pager = (SafeViewPager) view.findViewById(R.id.guest_reviews_pager);
        TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.guest_reviews_pager_indicator);

        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey());

        adapter = new ReviewPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsContext);
        pager.setAdapter(adapter);
        pager.setPageMargin(pager.getPaddingStart() + pager.getPaddingEnd());
        indicator.setViewPager(pager);

        // Defaults to 0, the first tab, when the argument is absent.
        selectedTabPosition = getArguments().getInt("selected_tab_position");
        pager.setCurrentItem(selectedTabPosition);
        // The listener is not attached yet, so the initial selection does not reach onPageSelected
        // and tab 1 is handled here instead.
        if (selectedTabPosition == 1) {
            loadReviewData();
        }
        // Attached after setCurrentItem so the initial tab is not tracked twice; onActivityCreated
        // tracks it once.
        indicator.setOnPageChangeListener(pageChangeListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host activity is an HcomBaseActivity; trackPage relies on the reporter
        // created here.
        reporter = new ApptimizeReporter(((HcomBaseActivity) getActivity()).getApptimizeReporter());
        trackPage(selectedTabPosition);
    }

    @Override
    protected void setupView(View view) {
    }

    @Override
    protected int getTitleResId() {
        return R.string.hotelratings_title;
    }

    @Override
    protected void onDetailsLoaded(HotelDetailsContext detailsContext) {
    }

    /**
     * The page number comes from the pager's current item while the page name comes from the given
     * position; in the listener both match. Tracking is skipped when the fragment is detached,
     * though the page lookup still runs.
     */
    public void trackPage(int position) {
        int pageNumber = adapter.getPage(pager.getCurrentItem()).getPageNumber();
        if (getActivity() != null) {
            getDetailsContext().setPageNumberForOmniture(pageNumber);
            reporter.track(pageIdsByPosition.get(position), getDetailsContext());
        }
    }
}

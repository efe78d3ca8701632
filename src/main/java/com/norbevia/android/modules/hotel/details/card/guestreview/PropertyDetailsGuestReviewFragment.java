/*
 * Shows guest reviews in two tabs through a pager backed by GuestReviewPagerAdapter, and reports
 * an analytics page view for the shown tab. onCreate maps each tab position to a page name,
 * choosing tablet or phone names. onCreateView replaces the base inflation: it wires the pager and
 * indicator, selects the tab given in the arguments, and starts a review load when that tab is 1.
 * onActivityCreated lets the base fill hotelDetailsContext before trackPage reads it. The b_
 * method of pageChangeListener repeats the load-and-track step for a given position.
 */
package com.norbevia.android.modules.hotel.details.card.guestreview;

import android.os.Bundle;
import android.support.v4.view.cp;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.core.device.DeviceUtil;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.task.LoadReviewsTask;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.hotel.analytics.omniture.OmnitureTracker;
import com.norbevia.android.modules.hotel.details.analytics.ReviewPageName;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;
import com.viewpagerindicator.TabPageIndicator;

public class PropertyDetailsGuestReviewFragment extends PDPSubPageBaseFragment {

    private SafeViewPager viewPager;
    private TabPageIndicator tabIndicator;

    /**
     * Position 0 maps to the first guest review page and position 1 to the TripAdvisor page. Any
     * other position gets null from get.
     */
    private SparseArray<ISiteCatalystPageName> pageNames;
    private GuestReviewPagerAdapter pagerAdapter;
    /**
     * Read from the arguments under "selected_tab_position". Bundle.getInt returns 0 when the key
     * is absent, so the first tab is the default.
     */
    private int selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageNames = new SparseArray<ISiteCatalystPageName>();
        pageNames.put(0, DeviceUtil.isTablet(getActivity()) ? ReviewPageName.TABLET_GUEST_REVIEW_FIRST_PAGE : ReviewPageName.GUEST_REVIEW_FIRST_PAGE);
        pageNames.put(1, DeviceUtil.isTablet(getActivity()) ? ReviewPageName.TABLET_GUEST_REVIEW_TRIPADVISOR_PAGE : ReviewPageName.GUEST_REVIEW_TRIPADVISOR_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_p_guest_reviews_layout, container, false);
        viewPager = (SafeViewPager) view.findViewById(R.id.pdp_p_guest_reviews_pager);
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.pdp_p_guest_reviews_pager_indicator);
        // Read directly from the arguments because the base field is only filled later, in
        // onActivityCreated.
        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey());

        pagerAdapter = new GuestReviewPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsContext);
        viewPager.a(pagerAdapter);
        tabIndicator.a(viewPager);
        selectedTab = getArguments().getInt("selected_tab_position");
        viewPager.a(selectedTab);
        // Only tab 1 starts a LoadReviewsTask at creation, the same rule the listener's b_
        // applies.
        if (selectedTab == 1) {
            startReviewLoad();
        }
        tabIndicator.a = pageChangeListener;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super must run first so the base sets hotelDetailsContext before trackPage writes the
        // page number into it.
        trackPage(selectedTab);
    }

    /**
     * Takes the current page number from guestReviewsPage when viewPager.b() returns 0, and from
     * tripAdvisorPage otherwise. It then stores that number on the shared context and reports the
     * page name mapped to position. Reporting is skipped when getActivity() is null, i.e. when the
     * fragment is detached.
     */
    public final void trackPage(int position) {
        int pageNumber = (viewPager.b() == 0 ? pagerAdapter.guestReviewsPage : pagerAdapter.tripAdvisorPage)
                .getCurrentPageNumber();
        if (getActivity() != null) {
            hotelDetailsContext.setPageNumberForOmniture(pageNumber);
            OmnitureTracker.reportPageView(pageNames.get(position), hotelDetailsContext);
        }
    }

    /**
     * Initialised with the instance, so it already exists when onCreateView assigns it to the
     * indicator. b_ starts a load for position 1 and then tracks that position. The other two
     * methods are empty.
     */
    private final cp pageChangeListener = new cp() {
        @Override
        public void b_(int position) {
            if (position == 1) {
                startReviewLoad();
            }
            trackPage(position);
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void a_(int state) {

        }
    };

    /**
     * Each call submits a new LoadReviewsTask through TaskExecutor, so reaching tab 1 again
     * submits another task.
     */
    static void startReviewLoad() {
        TaskExecutor.execute(new LoadReviewsTask(), true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pdp_p_guest_reviews_layout;
    }

    @Override
    protected final void initViews(View v) {
        viewPager = (SafeViewPager) v.findViewById(R.id.pdp_p_guest_reviews_pager);
        tabIndicator = (TabPageIndicator) v.findViewById(R.id.pdp_p_guest_reviews_pager_indicator);
        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) getArguments().getSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey());
        viewPager.a(new GuestReviewPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsContext));
        tabIndicator.a(viewPager);
    }

    /**
     * Empty because the pager adapter receives the context directly in onCreateView.
     */
    @Override
    protected final void bindContent(HotelDetailsContext hotelDetailsContext) {
    }

    @Override
    protected final int getTitleResId() {
        return R.string.hot_rat_p_hotelratings_title;
    }

}

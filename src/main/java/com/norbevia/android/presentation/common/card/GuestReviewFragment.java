/*
 * A hero-card page that shows guest reviews in a tabbed view pager, with the layout supplied by
 * subclasses. onCreateView reads the view DTO and tracking data from the fragment arguments,
 * builds the pager adapter, links the tabs and pager in both directions, and opens the requested
 * tab. Whenever the second tab (index 1) is selected, a ReviewTask is started. Tab selection is
 * reported to the tracker once in onActivityCreated for the starting tab and again on each later
 * page change.
 */
package com.norbevia.android.presentation.common.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.di.components.reviews.GuestReviewFragmentComponent;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.presentation.common.task.ReviewTask;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.presentation.common.widget.viewpager.tabs.TabLayoutPageChangeListener;
import com.norbevia.android.presentation.trips.details.cards.hero.HeroCardPageFragment;
import com.norbevia.android.util.AppSchedulers;

import javax.inject.Inject;

import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

public abstract class GuestReviewFragment extends HeroCardPageFragment {

    @Inject
    OmnitureTracker3 omnitureTracker;

    private SafeViewPager pager;

    private GuestReviewPagerAdapter adapter;

    private int selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here so omnitureTracker is set before onActivityCreated calls
        // trackPageSelected, which uses it.
        GuestReviewFragmentComponent.ComponentProvider.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        pager = (SafeViewPager) contentView.findViewById(R.id.guest_reviews_pager);
        TabLayout tabLayout = (TabLayout) contentView.findViewById(R.id.guest_reviews_tabs);

        PdpViewDto hotelDetailsViewDto = (PdpViewDto) getArguments()
            .getSerializable(ExtraKey.VIEW_DTO.getKey());
        AboutHotelData omnitureData = (AboutHotelData) getArguments().getSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey());
        // Storing the tracking data here lets trackPageSelected later write the selected tab id
        // onto it through getViewDto.
        setViewDto(omnitureData);

        adapter = new GuestReviewPagerAdapter(getActivity(), getChildFragmentManager(), hotelDetailsViewDto,
            omnitureData);
        tabLayout.setTabsFromPagerAdapter(adapter);
        pager.setAdapter(adapter);
        // The gap between pages equals the pager's start plus end padding, so 16 and 16 pixels of
        // padding give a 32-pixel margin.
        pager.setPageMargin(pager.getPaddingStart() + pager.getPaddingEnd());
        // Swipes on the pager update the tab strip, and the next line makes tab taps move the
        // pager.
        pager.addOnPageChangeListener(new TabLayoutPageChangeListener(tabLayout, adapter));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // If the argument is absent, Bundle.getInt returns 0, so the first tab opens.
        selectedTab = getArguments().getInt("selected_tab_position");
        pager.setCurrentItem(selectedTab);
        // The page listener is only added after the initial setCurrentItem, so opening on a tab
        // does not fire onPageSelected, and this check starts the review task for a start on tab 1
        // instead.
        if (selectedTab == 1) {
            executeTask();
        }
        pager.addOnPageChangeListener(pageChangeListener);

        return contentView;
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int position) {

            // pages are mirrored in right-to-left layouts
            if (AppSchedulers.isRightToLeft()) {
                // With two pages, a raw position of 0 becomes 2 - 0 - 1 = 1, so the task and
                // tracking follow the logical tab.
                position = adapter.getCount() - position - 1;
            }

            if (position == 1) {
                executeTask();
            }
            trackPageSelected(position);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the adapter and pager exist, and it reports the
        // starting tab a single time.
        trackPageSelected(selectedTab);
    }

    public void trackPageSelected(int position) {
        // The tab id comes from the pager's current item rather than from position, and only
        // positions 0 and 1 send a tracking call, while other positions just record the tab id.
        int tabId = adapter.getTabId(pager.getCurrentItem());
        // When the fragment is detached from its activity, nothing is recorded or tracked.
        if (getActivity() != null) {
            getViewDto().setSelectedTabId(tabId);
            if (position == 0) {
                omnitureTracker.trackFirstTab(getViewDto());
            } else if (position == 1) {
                omnitureTracker.trackSecondTab(getViewDto());
            }
        }
    }

    private void executeTask() {
        AsyncTaskRunner.execute(new ReviewTask(getContext().getApplicationContext()), false, new Void[0]);
    }

    /**
     * Left empty because the pager and tabs are set up in onCreateView.
     */
    @Override
    protected void populateContent() {

    }

    @Override
    protected int getTitleResId() {
        return R.string.hotelratings_title;
    }

    @Override
    protected void bindViews(View contentView) {

    }

    /**
     * Subclasses return the layout, which must contain guest_reviews_pager and guest_reviews_tabs
     * for the lookups in onCreateView.
     */
    @Override
    protected abstract int getLayoutId();
}

/*
 * Feeds a two-tab pager. The count and titles come from TITLES, the first page is built with an
 * argument bundle, and every later position becomes the TripAdvisor page.
 */
package com.norbevia.android.presentation.common.card;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews.TripAdvisorReviewsListFragment;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.InternalReviewsListFragment;

import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The guest reviews pager's pages, in tab order: the site's own reviews, then TripAdvisor's, each
 * on the hotel and the tracking data that the pager was given. A tab's id is its number (1 the
 * first).
 */
public class GuestReviewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count. A third entry would add a tab, but getItem would show
     * it as another TripAdvisor page.
     */
    private static final int[] TITLES = {
            R.string.guest_reviews_tab_internal,
            R.string.guest_reviews_tab_tripadvisor
    };

    private final Context context;
    private final PdpViewDto viewDto;
    private final AboutHotelData omnitureData;

    public GuestReviewPagerAdapter(Context context, FragmentManager fragmentManager, PdpViewDto viewDto,
            AboutHotelData omnitureData) {
        // With this behaviour only the page on screen reaches RESUMED; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.viewDto = viewDto;
        this.omnitureData = omnitureData;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Bundle arguments = new Bundle();
            // putSerializable needs both objects to be Serializable. The keys are the ones the
            // internal reviews page reads back.
            arguments.putSerializable(ExtraKey.VIEW_DTO.getKey(), viewDto);
            arguments.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), omnitureData);
            InternalReviewsListFragment page = new InternalReviewsListFragment();
            page.setArguments(arguments);
            return page;
        }
        // Every position other than 0 lands here.
        return TripAdvisorReviewsListFragment.newInstance(viewDto, omnitureData);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }

    public int getTabId(int position) {
        // Position 0 gives tab id 1 and position 1 gives 2.
        return position + 1;
    }
}

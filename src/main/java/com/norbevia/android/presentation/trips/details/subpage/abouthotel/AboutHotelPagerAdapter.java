/*
 * Supplies the four about-the-hotel tabs to a ViewPager and tracks which one is showing. Every
 * page is built from one shared HotelInfo, and an empty HotelInfo is used when the view DTO or its
 * info is null. Each page's arguments also get the tracking data. Registered as the pager's
 * page-change listener, onPageSelected stores the position and, for positions within the tabs,
 * reports that tab's title to the page tracker.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.R;

import mobile.client.app.logic.tracking.page.AboutHotelPageTracker;
import mobile.client.app.presentation.trips.details.model.AboutHotelViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;

/**
 * The about-the-hotel pager's pages, in tab order: key facts, in the hotel, in the room and the
 * small print, each on the hotel's facts (none when the pager was given none) and the tracking
 * data. It listens to the pager: it records the page selected last and reports each page shown.
 */
public class AboutHotelPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * The order sets both the tab titles and the positions that getItem maps to fragments, and
     * getCount is its length, so a new title needs a matching case in getItem.
     */
    private static final int[] TITLES = {
            R.string.about_hotel_tab_key_facts,
            R.string.about_hotel_tab_in_the_hotel,
            R.string.about_hotel_tab_in_the_room,
            R.string.about_hotel_tab_small_print
    };

    private final Context context;
    private final AboutHotelPageTracker pageTracker;
    private final AboutHotelData omnitureData;
    private final HotelInfo hotelInfo;

    /**
     * -1 means that no page has been selected yet.
     */
    private int selectedPagePosition = -1;

    public AboutHotelPagerAdapter(Context context, FragmentManager fragmentManager, AboutHotelPageTracker pageTracker,
            AboutHotelData omnitureData, AboutHotelViewDto viewDto) {
        // With this behaviour only the visible page is resumed; the other pages go no further than
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.pageTracker = pageTracker;
        this.omnitureData = omnitureData;
        this.hotelInfo = viewDto != null && viewDto.getHotelInfo() != null ? viewDto.getHotelInfo() : new HotelInfo();
    }

    @Override
    public Fragment getItem(int position) {
        HeroCardPageFragment page;
        switch (position) {
            case 0:
                page = KeyFactsFragment.newInstance(hotelInfo);
                break;
            case 1:
                page = InTheHotelFragment.newInstance(hotelInfo);
                break;
            case 2:
                page = InTheRoomFragment.newInstance(hotelInfo);
                break;
            // Any position other than 0 to 2, even one out of range, gives the small-print page.
            default:
                page = SmallPrintsFragment.newInstance(hotelInfo);
                break;
        }
        // Each newInstance must return a fragment whose arguments bundle is already set, because
        // the tracking data is added to that bundle.
        page.getArguments().putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), omnitureData);
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 3 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }

    public int getSelectedPagePosition() {
        return selectedPagePosition;
    }

    /**
     * Records the page selected and reports it as seen.
     */
    public void setSelectedPagePosition(int position) {
        selectedPagePosition = position;
        // An out-of-range position is stored but not tracked, so -1 resets the selection without
        // reporting a page; a valid position is reported every time it is set, including a repeat.
        if (position >= 0 && position < getCount()) {
            pageTracker.trackPageView(context.getString(TITLES[position]));
        }
    }

    @Override
    public void onPageSelected(int position) {
        setSelectedPagePosition(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

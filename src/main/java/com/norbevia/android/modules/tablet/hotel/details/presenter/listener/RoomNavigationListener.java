package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the room pager one room back or on with its previous and next buttons, and shows each
 * button only where there is a room to go to.
 */
public class RoomNavigationListener extends ViewPager.SimpleOnPageChangeListener implements View.OnClickListener {

    private final ViewPager pager;

    private final View previousButton;

    private final View nextButton;

    public RoomNavigationListener(ViewPager pager, View previousButton, View nextButton) {
        this.pager = pager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @Override
    public void onClick(View view) {
        if (view == previousButton) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
        else if (view == nextButton) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateNavigation();
    }

    public void updateNavigation() {
        int count = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        previousButton.setVisibility(pager.getCurrentItem() > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(pager.getCurrentItem() < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}

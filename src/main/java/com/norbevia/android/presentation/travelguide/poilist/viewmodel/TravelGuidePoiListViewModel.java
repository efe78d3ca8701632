package com.norbevia.android.presentation.travelguide.poilist.viewmodel;

import androidx.databinding.Observable;

import com.norbevia.android.presentation.common.widget.tabs.TabItem;
import com.norbevia.android.presentation.common.widget.viewpager.ViewPagerItem;

import java.util.List;

/**
 * A travel guide section's list of points of interest as its screen shows it: the title, a tab
 * and a page for each section with entries, loading and loaded, and what the screen's buttons do.
 */
public interface TravelGuidePoiListViewModel extends Observable {

    void onCloseClicked();

    void onRetryClicked();

    boolean isLoading();

    int getTitle();

    boolean isLoaded();

    List<TabItem> getTabs();

    List<ViewPagerItem> getPages();

    void onPageSelected(int position);
}

/*
 * Looks up the hotel screen's title, home button and tab widgets from a window once and hands them
 * out. It also keeps a map activity reference that callers set and read.
 */
package com.norbevia.android.modules.hotel.tabs.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapActivity;

public class HotelDetailsView {

    private final ImageButton homeButton;
    private final TextView title;
    private final TabHost tabHost;
    private final ViewGroup tabContent;
    private final TabWidget tabs;

    /**
     * Null until setMapActivity is called; unlike the widget fields, it can change after
     * construction.
     */
    private HotelMapActivity mapActivity;

    /**
     * The window's content must already be inflated, because findViewById returns null for ids it
     * cannot find. The tab host, content and widget ids are the fixed framework ids that a TabHost
     * layout uses.
     */
    public HotelDetailsView(Window window) {
        this.homeButton = (ImageButton) window.findViewById(R.id.common_btn_home);
        this.title = (TextView) window.findViewById(R.id.hot_tab_p_tabs_title);
        this.tabHost = (TabHost) window.findViewById(android.R.id.tabhost);
        this.tabContent = (ViewGroup) window.findViewById(android.R.id.tabcontent);
        this.tabs = (TabWidget) window.findViewById(android.R.id.tabs);
    }

    public ImageButton getHomeButton() {
        return homeButton;
    }

    public TextView getTitle() {
        return title;
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public ViewGroup getTabContent() {
        return tabContent;
    }

    public TabWidget getTabs() {
        return tabs;
    }

    public HotelMapActivity getMapActivity() {
        return mapActivity;
    }

    public void setMapActivity(HotelMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

}

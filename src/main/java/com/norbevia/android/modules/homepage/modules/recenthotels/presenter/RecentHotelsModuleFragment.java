/*
 * Lists recently viewed hotels on the home page, read from a LastViewedHotelsStore created in
 * onCreate. Each updateModule reloads the store. It shows the card with a new adapter over the
 * loaded list when the list has entries and hides the card otherwise, then calls refresh in both
 * cases. onCreate must run before updateModule, since the store field stays null until then.
 */
package com.norbevia.android.modules.homepage.modules.recenthotels.presenter;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.homepage.reporting.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.modules.homepage.modules.recenthotels.view.RecentHotelsViewHolder;
import com.norbevia.android.modules.homepage.modules.recenthotels.presenter.adapter.RecentHotelsAdapter;
import com.norbevia.android.modules.hoteldetails.store.LastViewedHotelsStore;
import com.norbevia.android.modules.hoteldetails.model.local.LastViewedHotelBean;

import java.util.List;

public class RecentHotelsModuleFragment extends HomePageModuleFragment {

    private RecentHotelsViewHolder viewHolder;
    private LastViewedHotelsStore lastViewedHotelsStore;
    private List<LastViewedHotelBean> lastViewedHotels;

    public static RecentHotelsModuleFragment createInstance() {
        return new RecentHotelsModuleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        lastViewedHotelsStore = new LastViewedHotelsStore();
    }

    @Override
    public void updateModule() {
        // Reloaded on every update so hotels viewed since the last update appear; the list is read
        // only after load returns.
        lastViewedHotelsStore.load();
        lastViewedHotels = lastViewedHotelsStore.getLastViewedHotels();

        if (ObjectUtils.isNotEmpty(lastViewedHotels)) {
            showModule();
            // A new adapter is built on each update instead of changing the previous adapter's
            // data.
            viewHolder.getRecyclerView().setAdapter(new RecentHotelsAdapter(getHomePageActivity(), lastViewedHotels));
        } else {
            hideModule();
        }

        // refresh runs whether the card ended up shown or hidden.
        refresh();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hp_recent_hotels_module;
    }

    @Override
    protected HomePageModule getModuleType() {
        return HomePageModule.RECENTLY_VIEWED;
    }

    @Override
    protected void bindViews(View nestedView) {
        viewHolder = new RecentHotelsViewHolder(nestedView);
    }

}

/*
 * Lists the hotel's room rates in a ListFragment and tracks the rooms-and-rates page on each show
 * and resume. onCreate builds a RoomRatesAdapter from the shared hotel context, search model, a
 * welcome-rewards flag and the photo directory. It sets the price layout from the headline
 * fragment found in the activity. onStart styles the list's divider and background, and a tapped
 * row shows its item's text in a toast.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.RoomRatesAdapter;

import java.io.File;

public class TabletHotelDetailsRoomsAndRatesFragment extends ListFragment {

    private HotelDetailsContext hotelContext;
    /**
     * Holds the directory the constructor receives as its photo directory.
     */
    private File cacheDirectory;
    private SearchModel searchModel;
    private boolean hasWelcomeRewards;

    public TabletHotelDetailsRoomsAndRatesFragment(HotelDetailsContext newHotelContext, SearchModel newSearchModel, File newPhotoDirectory) {
        hotelContext = newHotelContext;
        cacheDirectory = newPhotoDirectory;
        searchModel = newSearchModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True when the details carry a non-empty welcome rewards value.
        hasWelcomeRewards = !ObjectUtils.isEmpty(hotelContext.getHotelDetails().getWelcomeRewards());

        final RoomRatesAdapter adapter = new RoomRatesAdapter(hotelContext, searchModel, hasWelcomeRewards, getActivity(), cacheDirectory);
        final FragmentManager fragmentManager = getActivity().getFragmentManager();
        // Expects TabletHotelDetailsHeadlineFragment to be registered under its simple class name
        // before this onCreate runs, since its hasFourLinePrice result sets the adapter's price
        // layout.
        final TabletHotelDetailsHeadlineFragment fragment = (TabletHotelDetailsHeadlineFragment) fragmentManager
                .findFragmentByTag(TabletHotelDetailsHeadlineFragment.class.getSimpleName());
        adapter.setPriceFourLines(fragment.hasFourLinePrice());
        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_DETAILS_ROOMSANDRATES, hotelContext);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled in onStart because the list view exists only once the fragment's view is created,
        // which happens after onCreate.
        getListView().setDivider(getResources().getDrawable(R.drawable.tab_divider_grey));
        getListView().setBackgroundResource(R.drawable.tab_ser_res_p_details_button_bg_repeat_drawable);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Shows the item's toString for Toast.LENGTH_LONG.
        Toast.makeText(getActivity(), getListView().getItemAtPosition(position).toString(), Toast.LENGTH_LONG).show();
    }
}

/*
 * Room information sub-page that lists the model's properties, one row each. onCreate insists the
 * model key is present in the arguments and reads the model; setupView, run from onCreateView,
 * builds the view holder and fills its list. The analytics page name depends on whether the device
 * is a tablet.
 */
package com.norbevia.android.modules.trips.details.subpage.moreroominformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtil;
import com.norbevia.android.util.ObjectUtil;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.hotel.details.analytics.HotelDetailsSiteCatalystPageName;
import com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.moreroominformation.viewholder.TripMoreRoomInformationViewHolder;
import com.norbevia.android.modules.trips.details.subpage.moreroominformation.model.TripMoreRoomInformationModel;

public class TripMoreRoomInformationFragment extends TripDetailsSubPageBaseFragment {

    private TripMoreRoomInformationViewHolder viewHolder;
    private TripMoreRoomInformationModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the key's presence is checked; a key mapped to null passes and leaves model null,
        // which populateRoomList tolerates.
        if (!getArguments().containsKey(
                "com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL")) {
            throw new IllegalStateException("Please provide a TripMoreRoomInformationModel object for TripMoreRoomInformationFragment");
        }
        model = (TripMoreRoomInformationModel) getArguments().getSerializable(
                "com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_more_room_information;
    }

    @Override
    protected void setupView(View view) {
        viewHolder = new TripMoreRoomInformationViewHolder(view);
        populateRoomList();
    }

    private void populateRoomList() {
        // Each row inflates trp_more_room_information_row and writes the item's toString() into
        // its android.R.id.text1 view.
        ArrayAdapter roomInfoListAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.trp_more_room_information_row, android.R.id.text1);
        // When the model or its property list is null the list gets no adapter and stays empty; an
        // empty property list sets an adapter with no rows.
        if (ObjectUtil.isNotNull(model) && ObjectUtil.isNotNull(model.getProperties())) {
            roomInfoListAdapter.addAll(model.getProperties());
            viewHolder.getRoomListView().setAdapter(roomInfoListAdapter);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.lowest_priced_more_room_information_text;
    }

    @Override
    protected ISiteCatalystPageName getPageName() {
        // Checked against the application context, so the choice does not depend on which activity
        // hosts the fragment.
        return DeviceUtil.isTablet(HotelsAndroidApplication.getAppContext())
                ? HotelDetailsSiteCatalystPageName.TABLET_HOTEL_DETAILS_ROOM_DETAILS
                : HotelDetailsSiteCatalystPageName.HOTEL_DETAILS_ROOM_DETAILS;
    }
}

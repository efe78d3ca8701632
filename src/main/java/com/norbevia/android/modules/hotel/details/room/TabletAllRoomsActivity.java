/*
 * Tablet variant of the all rooms screen: it finds its fragment in the layout by id as a
 * TabletAllRoomsFragment and reports the tablet rooms and rates page type.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.support.v4.app.FragmentManager;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;

public class TabletAllRoomsActivity extends AllRoomsActivity {

    @Override
    protected AllRoomsFragment findAllRoomsFragment(FragmentManager fragmentManager) {
        return (TabletAllRoomsFragment) fragmentManager.findFragmentById(R.id.pdp_sp_all_rooms_fragment);
    }

    @Override
    protected ArchivePageType getDetailsPageType() {
        return ArchivePageType.TABLET_HOTEL_DETAILS_ROOMSANDRATES;
    }

}

package com.norbevia.android.ui.homepage.modules.needahotel.state;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.List;

/**
 * The user's stays for tonight (none: the module offers a hotel), and whether they have loaded.
 */
public class NeedAHotelModuleState {

    private final List<Reservation> items;
    private final boolean loaded;

    public NeedAHotelModuleState(List<Reservation> items, boolean loaded) {
        this.items = items;
        this.loaded = loaded;
    }

    public List<Reservation> getItems() {
        return items;
    }

    public boolean isLoaded() {
        return loaded;
    }
}

/*
 * Forwards a tapped row's room model, unchanged, to the router's room details call; the presenter
 * holds only the router it is built with.
 */
package com.norbevia.android.features.pdp.main.rooms.viewmodel;

import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;

/**
 * The all-rooms list's taps: a room opens its details.
 */
public class AllRoomsPresenter {

    private final AllRoomsRouter router;

    public AllRoomsPresenter(AllRoomsRouter router) {
        this.router = router;
    }

    public void onRoomClicked(AllRoomsItemModel room) {
        router.onRoomDetailsClicked(room);
    }
}

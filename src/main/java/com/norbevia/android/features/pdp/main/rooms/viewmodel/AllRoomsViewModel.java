/*
 * Links the room model to the page through one subscription. The first reload registers show as a
 * permanent observer of the model's room data, and every later reload only asks the model to
 * refresh, which reaches the page through that same observer. Each value show receives replaces
 * the whole list and then drives the router, in the order the room, then the call to action.
 */
package com.norbevia.android.features.pdp.main.rooms.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsModel;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.presentation.pdp.main.room.model.RoomModel;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RoomUiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-rooms page's rooms, read from the property's room model (each room by its first rate
 * plan: room code and nightly price). Once they are in, the page shows the room it was opened at
 * and the property's call to action; a reload loads the property again.
 */
public class AllRoomsViewModel {

    private final RoomModel roomModel;
    private final long propertyId;
    private final String scrollToRoomId;
    private final AllRoomsRouter router;
    private final MutableLiveData<List<AllRoomsItemModel>> rooms = new MutableLiveData<>();
    /**
     * False until the first reload and never reset, so the observer is registered at most once per
     * instance.
     */
    private boolean watching;

    public AllRoomsViewModel(RoomModel roomModel, long propertyId, String scrollToRoomId, AllRoomsRouter router) {
        this.roomModel = roomModel;
        this.propertyId = propertyId;
        this.scrollToRoomId = scrollToRoomId;
        this.router = router;
    }

    public LiveData<List<AllRoomsItemModel>> getRooms() {
        return rooms;
    }

    public void reload() {
        if (watching) {
            roomModel.refresh();
        } else {
            watching = true;
            roomModel.getRoomLiveData().observeForever(this::show);
        }
    }

    private void show(RoomUiModel card) {
        List<AllRoomsItemModel> loaded = new ArrayList<>();
        for (Room room : card.getRooms()) {
            RatePlan plan = room.getRatePlans().get(0);
            loaded.add(new AllRoomsItemModel(plan.getPayment().getBook().getBookingParams().getRoomTypeCode(), room.getName(),
                    room.getMaxOccupancy().getTotal(), (int) plan.getPrice().getUnformattedCurrent()));
        }
        // LiveData's setValue calls active observers at once, so the new list has reached them
        // before the router calls below run.
        rooms.setValue(loaded);
        // Every room whose id equals scrollToRoomId is shown, once per match. With rooms A and B
        // and scrollToRoomId A, showRoom runs once, and a null scrollToRoomId matches none.
        for (AllRoomsItemModel room : loaded) {
            if (room.getRoomId().equals(scrollToRoomId)) {
                router.showRoom(new AllRoomsModel(room));
            }
        }
        // An empty list shows no call to action.
        if (!loaded.isEmpty()) {
            router.showRoomCta(String.valueOf(propertyId));
        }
    }
}

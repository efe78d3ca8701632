package com.norbevia.android.features.pdp.main.rooms.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsModel;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The all-rooms page's rooms, asked of the hotels server for the property (/hotels/rooms). Once
 * they are in, the page shows the room it was opened at and the property's call to action; a
 * failed or refused answer leaves the page without rooms.
 */
public class AllRoomsViewModel {

    private final RemoteService remoteService;
    private final long propertyId;
    private final String scrollToRoomId;
    private final AllRoomsRouter router;
    private final MutableLiveData<List<AllRoomsItemModel>> rooms = new MutableLiveData<>();
    private Disposable loading;

    public AllRoomsViewModel(Context context, long propertyId, String scrollToRoomId, AllRoomsRouter router) {
        this.remoteService = new RemoteService(context);
        this.propertyId = propertyId;
        this.scrollToRoomId = scrollToRoomId;
        this.router = router;
    }

    public LiveData<List<AllRoomsItemModel>> getRooms() {
        return rooms;
    }

    public void reload() {
        if (loading != null) {
            loading.dispose();
        }
        loading = Observable.fromCallable(this::load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> rooms.setValue(new ArrayList<>()));
    }

    private List<AllRoomsItemModel> load() throws Exception {
        JSONObject answer = remoteService.get("/hotels/rooms?hotelId=" + propertyId);
        List<AllRoomsItemModel> result = new ArrayList<>();
        JSONArray found = answer.optJSONArray("rooms");
        for (int i = 0; found != null && i < found.length(); i++) {
            JSONObject room = found.getJSONObject(i);
            result.add(new AllRoomsItemModel(room.getString("roomId"), room.getString("name"), room.getInt("maxAdults"),
                    room.getInt("price")));
        }
        return result;
    }

    private void show(List<AllRoomsItemModel> loaded) {
        rooms.setValue(loaded);
        for (AllRoomsItemModel room : loaded) {
            if (room.getRoomId().equals(scrollToRoomId)) {
                router.showRoom(new AllRoomsModel(room));
            }
        }
        if (!loaded.isEmpty()) {
            router.showRoomCta(String.valueOf(propertyId));
        }
    }
}

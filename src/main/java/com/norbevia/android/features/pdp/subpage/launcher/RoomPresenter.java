/*
 * Scrolls the page's scroll view to the row tagged with the held room's id; setData must come
 * before show, which reads that room.
 */
package com.norbevia.android.features.pdp.subpage.launcher;

import android.view.View;

import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;

/**
 * Shows a room on the page: scrolls the page to the room's row (tagged with its id).
 */
public class RoomPresenter {

    private AllRoomsItemModel room;
    private PropertyDetailsPageParams pageParams;

    public void setData(AllRoomsItemModel room) {
        this.room = room;
    }

    public void setPageParams(PropertyDetailsPageParams pageParams) {
        this.pageParams = pageParams;
    }

    public void show(AllRoomsRouter router) {
        View row = router.getScrollView().findViewWithTag(room.getRoomId());
        if (row != null) {
            // The row's offset is read when the posted task runs, after work already queued on the
            // view's thread; with no tagged row nothing happens.
            router.getScrollView().post(() -> router.getScrollView().scrollTo(0, row.getTop()));
        }
    }
}

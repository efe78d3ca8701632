/*
 * The page params are fixed at construction, while setParams sets the picture and room for the
 * next navigate; without setParams both stay null.
 */
package com.norbevia.android.ui.pdp.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;

/**
 * Opens the all-rooms page (by class name) for the property page's hotel and search, at the
 * picture and room asked for.
 */
public class RoomsPageNavigator implements RoomsPageRouter {

    static final String ALL_ROOMS = "com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity";
    static final String IMAGE_POSITION = "IMAGE_POSITION";
    static final String SCROLL_TO_ROOM_ID = "SCROLL_TO_ROOM_ID";

    private final PropertyDetailsPageParams pageParams;
    private Integer imagePosition;
    private String scrollToRoomId;

    public RoomsPageNavigator(PropertyDetailsPageParams pageParams) {
        this.pageParams = pageParams;
    }

    @Override
    public void setParams(Integer imagePosition, String scrollToRoomId) {
        this.imagePosition = imagePosition;
        this.scrollToRoomId = scrollToRoomId;
    }

    @Override
    public void navigate(Activity activity) {
        // SCROLL_TO_ROOM_ID is always put, and it is null when unset.
        Intent intent = new Intent().setClassName(activity, ALL_ROOMS)
                .putExtra(PdpScreenNavigator.PDP_INPUT_PARAMS, pageParams)
                .putExtra(SCROLL_TO_ROOM_ID, scrollToRoomId);
        // The position is put only when it is set, and it is unboxed so the extra is an int;
        // setParams(3, "r1") gives IMAGE_POSITION 3 and SCROLL_TO_ROOM_ID "r1".
        if (imagePosition != null) {
            intent.putExtra(IMAGE_POSITION, imagePosition.intValue());
        }
        PdpScreenNavigator.open(activity, intent);
    }
}

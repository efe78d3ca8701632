package com.norbevia.android.ui.pdp.router;

import android.app.Activity;

/**
 * Opens the all-rooms page at a picture and a room.
 */
public interface RoomsPageRouter {

    void setParams(Integer imagePosition, String scrollToRoomId);

    void navigate(Activity activity);
}

/*
 * Serializable pairing of a room id with that room's images; both are read-only here and may be
 * null.
 */
package com.norbevia.android.modules.hotelimage.model;

import java.io.Serializable;
import java.util.List;

public class RoomData implements Serializable {
    
    private Long roomId;
    private List<ImageData> images;

    public Long getRoomId() {
        return roomId;
    }

    public List<ImageData> getImages() {
        return images;
    }
}

/*
 * Read-only holder of a boxed room id and a list of image data, and either may be null.
 */
package com.norbevia.android.common.model.image.remote;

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

/*
 * Adds a read-only URL to the base extra-image data, with no setter here.
 */
package com.norbevia.android.common.model.image.remote;

import com.norbevia.android.logic.api.hotelimage.model.ExtraImageBaseData;

public class ExtraImageData extends ExtraImageBaseData {

    private String url;

    public String getUrl() {
        return url;
    }
}

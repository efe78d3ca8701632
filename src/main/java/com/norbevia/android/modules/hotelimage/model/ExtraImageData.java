/*
 * Extends the inherited image base data with one URL, which this class exposes through a getter
 * only.
 */
package com.norbevia.android.modules.hotelimage.model;

public class ExtraImageData extends ExtraImageBaseData {

    private String url;

    public String getUrl() {
        return url;
    }
}

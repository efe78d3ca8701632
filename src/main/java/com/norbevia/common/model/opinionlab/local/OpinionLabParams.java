/*
 * Serializable holder for a page address, a device-site string, a height, a width and a guid, all
 * set and read as given with no checks.
 */
package com.norbevia.common.model.opinionlab.local;

import java.io.Serializable;

public class OpinionLabParams implements Serializable {

    private String opinionLabUrl;
    private String deviceSite;
    /**
     * Height and width are boxed Integers, so either may be null, and unboxing a null one throws a
     * NullPointerException.
     */
    private Integer height;
    private Integer width;
    private String guid;

    public String getOpinionLabUrl() {
        return opinionLabUrl;
    }

    public void setOpinionLabUrl(String opinionLabUrl) {
        this.opinionLabUrl = opinionLabUrl;
    }

    public String getDeviceSite() {
        return deviceSite;
    }

    public void setDeviceSite(String deviceSite) {
        this.deviceSite = deviceSite;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}

/*
 * Mutable holder of four request settings, read and written through accessors: a guid string, a
 * POST flag, an OS version string and a no-headers flag, each null or false until set.
 */
package com.norbevia.android.common.model.web;

public class EmbeddedWebRequestContext {
    private String guid;
    private boolean isPost;
    private String osVersion;
    private boolean noHeaders;

    /**
     * Declared final, as isNoHeaders is, so subclasses cannot override these two getters, unlike
     * the other accessors.
     */
    public final boolean isPost() {
        return isPost;
    }

    public void setPost(boolean isPost) {
        this.isPost = isPost;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public final boolean isNoHeaders() {
        return noHeaders;
    }

    public void setNoHeaders(boolean noHeaders) {
        this.noHeaders = noHeaders;
    }

}

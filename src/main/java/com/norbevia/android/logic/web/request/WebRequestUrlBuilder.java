package com.norbevia.android.logic.web.request;

/**
 * The address of a page request of an inline web view.
 */
public class WebRequestUrlBuilder {

    /**
     * The address as given: no file of the tree names the query parameters that the request's
     * site code and embedded and header flags would be sent as, so none is added.
     */
    public String buildUrl(String url, WebRequestParams params) {
        return url;
    }
}

package com.norbevia.android.logic.api.web;

/**
 * The address of a page request of an inline web panel.
 */
public class PageRequestBuilder {

    /**
     * The address as given: no file of the tree names the query parameters that the options would
     * be sent as, so none is added.
     */
    public String build(String url, PageLoadOptions options) {
        return url;
    }
}

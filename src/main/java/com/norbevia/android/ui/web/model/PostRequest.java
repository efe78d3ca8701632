package com.norbevia.android.ui.web.model;

/**
 * A page to load by POST: its address and its encoded form body.
 */
public class PostRequest {

    private final String url;
    private final String parameters;

    public PostRequest(String url, String parameters) {
        this.url = url;
        this.parameters = parameters;
    }

    public String getUrl() {
        return url;
    }

    public String getParameters() {
        return parameters;
    }
}

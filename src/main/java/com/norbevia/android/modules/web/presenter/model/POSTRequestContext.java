package com.norbevia.android.modules.web.presenter.model;

/**
 * What the embedded browser posts: the URL and its URL-encoded form parameters.
 */
public class POSTRequestContext {

    private final String url;
    private final String parameters;

    public POSTRequestContext(String url, String parameters) {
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

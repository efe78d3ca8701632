package com.norbevia.android.ui.web.model;

/**
 * The answer to a posted page: its final address and markup, or a failure.
 */
public class HtmlPage {

    private final String url;
    private final String html;
    private final boolean success;

    public HtmlPage(String url, String html, boolean success) {
        this.url = url;
        this.html = html;
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public boolean isSuccess() {
        return success;
    }
}

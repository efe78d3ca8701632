package com.norbevia.android.modules.web.presenter.model;

/**
 * The outcome of a post: success only once the server answered, with its answer's body.
 */
public class POSTResponseContext {

    private boolean success;
    private String response;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

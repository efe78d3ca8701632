package com.norbevia.android.logic.api.search.service.model;

/**
 * The data of a listing response: its body.
 */
public class Data {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}

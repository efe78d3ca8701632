/*
 * HTTP methods the remote service sends; each may adjust its HttpURLConnection, and POST enables
 * output so a body can be written.
 */
package com.norbevia.logic.common.remote;

import java.net.HttpURLConnection;

public enum RequestMethod {
    GET, POST;

    public void httpMethodSpecificConnectionSetup(HttpURLConnection urlConnection) {
        switch (this) {
            case POST:
                urlConnection.setDoOutput(true);
                break;
            default:
                break;
        }
    }
}

/*
 * Runs one form POST off the main thread and delivers its outcome on it. doInBackground builds and
 * sends the request and reads the body whatever status comes back, then onPostExecute hands the
 * resulting page to the listener. The header value is read in the background, so setHeaderValue
 * must be called before execute.
 */
package com.norbevia.android.presentation.web.presenter.request;

import android.content.Context;
import android.os.AsyncTask;

import com.norbevia.android.ui.common.base.listener.ResultListener;
import com.norbevia.android.ui.web.model.HtmlPage;
import com.norbevia.android.ui.web.model.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Posts a page's form body in the background and hands the answer, as an HtmlPage, to the
 * listener: the final address (after redirects) and the markup, or a failed page.
 */
public class EmbeddedRequest extends AsyncTask<PostRequest, Void, HtmlPage> {

    private final Context context;
    private final ResultListener<Object> listener;
    private final boolean flag;
    private String headerValue;

    public EmbeddedRequest(Context context, ResultListener<Object> listener, boolean flag) {
        this.context = context;
        this.listener = listener;
        this.flag = flag;
    }

    /**
     * Sent as the X-Athena header when not empty.
     */
    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    @Override
    protected HtmlPage doInBackground(PostRequest... requests) {
        PostRequest request = requests[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (headerValue != null && !headerValue.isEmpty()) {
                connection.setRequestProperty("X-Athena", headerValue);
            }
            try (OutputStream out = connection.getOutputStream()) {
                // A null parameter string is sent as an empty body. The bytes are UTF-8, matching
                // the form content type set above.
                out.write((request.getParameters() == null ? "" : request.getParameters()).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and up are read from the error stream, which can be null, hence the
            // null check in the loop. For example, a 404 yields its error markup with the success
            // flag false.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // getURL() is read after the response, so it gives the address the connection
                // ended at.
                return new HtmlPage(connection.getURL().toString(), body.toString("UTF-8"), code < 400);
            }
        } catch (Exception e) {
            Timber.w(e, "POST of %s failed", request.getUrl());
            // Any failure while connecting, writing or reading yields a failed page with the
            // requested address and no markup.
            return new HtmlPage(request.getUrl(), null, false);
        }
    }

    @Override
    protected void onPostExecute(HtmlPage page) {
        listener.onResult(page);
    }
}

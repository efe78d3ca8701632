/*
 * Re-applies the default cookies for the stored context after each remote service call, ignoring
 * both the URL and the response body.
 */
package com.norbevia.android.common.command.servicepostprocessor;

import android.content.Context;

import com.norbevia.android.modules.init.util.DefaultCookieUtil;
import com.norbevia.logic.common.remote.command.RemoteServicePostprocessorCommand;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import java.io.IOException;
import java.net.URISyntaxException;

public class NativeAppRemoteServicePostprocessCommand implements RemoteServicePostprocessorCommand {

    private final Context context;

    public NativeAppRemoteServicePostprocessCommand(Context context) {
        this.context = context;
    }

    @Override
    public void execute(String url, String result) throws VersionNotSupportedException {
        try {
            DefaultCookieUtil.setupDefaultCookies(context);
        } catch (IOException e) {
            // Both checked cookie setup failures are wrapped as an unchecked
            // IllegalStateException, so they propagate out of execute instead of being reported as
            // VersionNotSupportedException.
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        }
    }
}

/*
 * Sends crash report data as a POST to the crash report URL. The map goes through the url builder
 * with an empty path, so the result is only the encoded "key=value&..." body, which RemoteService
 * then sends. setUrlBuilder replaces that builder for all later calls.
 */
package com.norbevia.logic.modules.crashreport.service;

import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.crashreport.service.urlbuilder.CrashReportUrlBuilder;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

public class CrashReportService {

    private UrlBuilderCommand<Map<String, String>> urlBuilder = new CrashReportUrlBuilder();

    public void sendCrashReport(Map<String, String> parameters) throws IOException, URISyntaxException, VersionNotSupportedException {
        // With the empty path, the first pair gets no leading '&'.
        String parameterString = urlBuilder.execute("", parameters);
        RemoteService.getDefaultRemoteService().callDefaultPos(URLStringUtil.getCrashReportURL(), parameterString, RequestMethod.POST, false);
    }

    public void setUrlBuilder(UrlBuilderCommand<Map<String, String>> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }
}

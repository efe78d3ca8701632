/*
 * Runs a hotel search against a remote service and turns the JSON reply into a
 * HotelSearchResponse. search picks the map or the list endpoint from the view type and appends it
 * to the base URL. It then builds the query string and hands both to callRemoteService. That
 * method issues GET calls and retries, up to three attempts in all, while the reply is an empty
 * disambiguation. processRemoteResult parses each reply with the Gson adapter set up in the
 * constructor, which has a custom deserializer for the error block, and replaces an unparsed reply
 * with a response carrying a remote-access error.
 */
package com.norbevia.logic.modules.search.service;

import com.google.gson.JsonDeserializer;
import com.norbevia.common.model.search.HotelSearchErrorCode;
import com.norbevia.common.model.search.HotelSearchErrors;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.search.service.json.HotelSearchErrorsDeserializer;
import com.norbevia.logic.modules.search.service.urlbuilder.HotelSearchUrlBuilderCommand;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotelsSearchService {

    private static final Logger LOG = LoggerFactory.getLogger(HotelsSearchService.class);

    private Json json;
    private static final int EMPTY_DISAMBIG_MAX_RETRIES = 3;

    public HotelsSearchService() {
        Map<Type, JsonDeserializer<?>> jsonDeserializers = new HashMap<Type, JsonDeserializer<?>>();
        jsonDeserializers.put(HotelSearchErrors.class, new HotelSearchErrorsDeserializer());
        // Only HotelSearchErrors gets the custom deserializer; every other type uses the adapter's
        // default mapping.
        json = new GsonAdapter(false, jsonDeserializers);
    }

    public HotelSearchResponse search(HotelSearchRequestParams params) throws VersionNotSupportedException {
        String url = URLStringUtil.getBaseURL();

        // Only the exact string MAP selects the map endpoint; null or any other view type uses the
        // standard search URL.
        if ("MAP".equals(params.getVt())) {
            url += ConfigurationProvider.getConfigValue(ConfigurationKey.HOTEL_MAP_SEARCH_URL);
        } else {
            url += ConfigurationProvider.getConfigValue(ConfigurationKey.HOTEL_SEARCH_URL);
        }

        String parameters = new HotelSearchUrlBuilderCommand().execute("", params);
        HotelSearchResponse remoteResult = callRemoteService(url, parameters);
        return remoteResult;
    }

    private HotelSearchResponse callRemoteService(String url, String parameters) throws VersionNotSupportedException {
        HotelSearchResponse resp;
        try {
            resp = null;

            LOG.info("Search URL: {}", parameters);

            // Counts down from three, and each pass uses one attempt. A reply that is not an empty
            // disambiguation sets the counter to zero, which ends the loop. If all three replies
            // are empty disambiguations, the last one is returned.
            int retryCounter = EMPTY_DISAMBIG_MAX_RETRIES;
            while (retryCounter > 0) {
                --retryCounter;
                String response = RemoteService.getDefaultRemoteService().call(url, parameters, RequestMethod.GET, true);

                resp = processRemoteResult(response);

                // stop retrying if response is not empty disambiguation
                // or if all the retries have already been used
                if (resp == null || !resp.isEmptyDisambiguationResponse()) {

                    retryCounter = 0;

                }
            }

        } catch (IOException e) {
            // service could not be reached
            HotelSearchErrors error = new HotelSearchErrors();
            // A network failure is not thrown to the caller. It becomes a response whose errors
            // list REMOTE_SERVICE_ACCESS_PROBLEM, the same shape that processRemoteResult builds
            // for an unparsable reply.
            error.getSearchError().add(HotelSearchErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            resp = new HotelSearchResponse();
            resp.setErrors(error);
        } catch (URISyntaxException e) {
            // this can only happen if we provided an incorrect URL
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return resp;
    }

    private HotelSearchResponse processRemoteResult(String response) {
        LOG.info("JSON Resp: {}", response);
        // Parsing goes through the adapter built in the constructor, so the reply's error block
        // passes through HotelSearchErrorsDeserializer.
        HotelSearchResponse resp = json.fromJson(response, HotelSearchResponse.class);

        // When the adapter yields null the caller still gets a non-null response, carrying a
        // remote-access error.
        if (resp == null) {
            HotelSearchErrors error = new HotelSearchErrors();
            error.getSearchError().add(HotelSearchErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            resp = new HotelSearchResponse();
            resp.setErrors(error);
        }
        return resp;
    }
}

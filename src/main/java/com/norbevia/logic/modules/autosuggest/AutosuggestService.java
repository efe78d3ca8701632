package com.norbevia.logic.modules.autosuggest;

import com.norbevia.common.model.autosuggest.AutosuggestRequest;
import com.norbevia.common.model.autosuggest.AutosuggestResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Asks the autosuggest service (the configuration's AUTOSUGGEST_QUERY_URL) for the cities,
 * landmarks, airports and hotels whose names match the typed text: the query, the suggestion
 * type's id and, when given, the destination that the hotels lie in and the locale.
 */
public class AutosuggestService {

    private final Json json = new GsonAdapter(false);

    /**
     * The suggestions for the request's text. When the service can't be reached or answers with
     * nothing, the result holds the text and no suggestion.
     */
    public AutosuggestResult getAutosuggest(AutosuggestRequest request) throws VersionNotSupportedException {
        String url = URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.AUTOSUGGEST_QUERY_URL);
        StringBuilder parameters = new StringBuilder("query=").append(UrlEncodingUtil.encode(request.getQueryString()));
        if (request.getType() != null) {
            parameters.append("&type=").append(request.getType().getId());
        }
        if (request.getDestinationId() != null) {
            parameters.append("&destinationId=").append(request.getDestinationId());
        }
        if (request.getLocale() != null) {
            parameters.append("&locale=").append(UrlEncodingUtil.encode(request.getLocale().toString()));
        }
        AutosuggestResult result = null;
        try {
            result = json.fromJson(RemoteService.getDefaultRemoteService().call(url, parameters.toString(), RequestMethod.GET, true),
                    AutosuggestResult.class);
        } catch (IOException e) {
            result = null;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        if (result == null) {
            result = new AutosuggestResult();
            result.setInputString(request.getQueryString());
            result.setCities(new ArrayList<>());
            result.setLandmarks(new ArrayList<>());
            result.setAirports(new ArrayList<>());
            result.setHotels(new ArrayList<>());
            result.setRemainingMatches(0);
        }
        return result;
    }
}

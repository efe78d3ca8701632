/*
 * Fetches hotel details from the configured hotel details endpoint and turns the JSON reply into a
 * HotelDetailsResult. getHotelDetails builds the query through the url builder, and
 * callRemoteService makes a GET call and turns an IOException into an error result.
 * processRemoteResult then adds error codes or fills in the map's geolocation. The url builder and
 * the JSON parser are fields that the setters can replace before any call.
 */
package com.norbevia.logic.modules.details.service;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.details.HotelDetailsErrorCode;
import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.details.HotelDetailsRemoteErrors;
import com.norbevia.common.model.details.HotelDetailsResult;
import com.norbevia.common.model.details.HotelMap;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.details.service.helper.GeopositionParserFromMobileGoogleMapLink;
import com.norbevia.logic.modules.details.service.urlbuilder.HotelDetailsURLBuilderCommand;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class HotelDetailsService {
    private UrlBuilderCommand<HotelDetailsParams> urlBuilder = new HotelDetailsURLBuilderCommand();
    private Json json = new GsonAdapter(false);

    public HotelDetailsResult getHotelDetails(HotelDetailsParams model) throws VersionNotSupportedException {

        // With the empty path, the builder returns only the parameter string, which is passed
        // separately from the URL.
        String parameters = urlBuilder.execute("", model);

        String url = URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.HOTEL_DETAILS_URL);
        return callRemoteService(url, parameters);
    }

    private HotelDetailsResult callRemoteService(String url, String parameters) throws VersionNotSupportedException {

        HotelDetailsResult result;
        try {
            // A VersionNotSupportedException from the call is not caught here and reaches the
            // caller.
            result = processRemoteResult(RemoteService.getDefaultRemoteService().call(url, parameters, RequestMethod.GET, true));
        } catch (IOException e) {
            // An I/O failure returns a result carrying REMOTE_SERVICE_ACCESS_PROBLEM instead of
            // throwing, so callers must check the errors rather than catch an exception.
            result = new HotelDetailsResult();
            result.setErrors(new HotelDetailsRemoteErrors());
            result.getErrors().getHotelDetailsErrors().add(HotelDetailsErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        } catch (URISyntaxException e) {
            // A malformed URL becomes an unchecked IllegalArgumentException that keeps the
            // original cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }

        return result;
    }

    private HotelDetailsResult processRemoteResult(String response) {
        HotelDetailsResult result = json.fromJson(response, HotelDetailsResult.class);

        // A reply that parses to null is handled the same way as a service that could not be
        // reached.
        if (result == null) {
            result = new HotelDetailsResult();
            result.setErrors(new HotelDetailsRemoteErrors());
            result.getErrors().getHotelDetailsErrors().add(HotelDetailsErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        } else if (result.getViewType() == ViewType.ERROR) {
            if (result.getErrors() == null) {
                result.setErrors(new HotelDetailsRemoteErrors());
            }
            if (result.getErrors().getHotelDetailsErrors() == null) {
                result.getErrors().setHotelDetailsErrors(new ArrayList<HotelDetailsErrorCode>());
            }
            result.getErrors().getHotelDetailsErrors().add(HotelDetailsErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
        } else if (result.getResult() != null && result.getResult().getMap() != null) {
            HotelMap map = result.getResult().getMap();
            String link = map.getMobileGoogleMapLink();
            Geolocation location = GeopositionParserFromMobileGoogleMapLink.parsePosition(link);
            map.setGeoloc(location);
        }

        return result;
    }

    public void setJson(Json json) {
        this.json = json;
    }

    public void setUrlBuilder(UrlBuilderCommand<HotelDetailsParams> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }
}

/*
 * Fetches the details of one reservation from a remote endpoint and wraps the outcome in a request
 * context. getReservationDetails builds a query string from the surname, itinerary number and
 * confirmation number. It sends that string by GET to the secure base URL plus the configured
 * details path, then parses the JSON reply with the shared Json adapter. Connection and URI
 * failures become error flags and codes on the returned context, while
 * VersionNotSupportedException propagates to the caller.
 */
package com.norbevia.logic.modules.reservation.details.service;

import com.norbevia.common.model.common.error.ErrorCodes;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestParams;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsResultContainer;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

import java.io.IOException;
import java.net.URISyntaxException;

public class ReservationDetailsService {

    /**
     * This adapter parses every response; setJson replaces it, so a different adapter can be
     * supplied before getReservationDetails is called.
     */
    private Json json = new GsonAdapter(false);

    public ReservationDetailsRequestContext getReservationDetails(ReservationDetailsRequestParams params) 
        throws VersionNotSupportedException {

        ReservationDetailsRequestContext result = new ReservationDetailsRequestContext();

        ReservationDetailsRequestParams requestParams;
        // Params that fail the notEmpty check are replaced by a blank params object, so createData
        // still sends all three keys.
        if (Validation.notEmpty(params)) {
            requestParams = params;
        } else {
            requestParams = new ReservationDetailsRequestParams();
        }

        try {
            getReservation(requestParams, result);
        } catch (IOException e) {
            result.setHasError(true);
            result.addError(ErrorCodes.CONNECTION_ERROR);
        } catch (URISyntaxException e) {
            result.setHasError(true);
            result.addError(ErrorCodes.URI_SYNTAX_ERROR);
        }

        return result;
    }
    
    public Json getJson() {
        return json;
    }

    public void setJson(Json json) {
        this.json = json;
    }

    private ReservationDetailsRequestContext getReservation(ReservationDetailsRequestParams params, ReservationDetailsRequestContext result)
        throws IOException, URISyntaxException, VersionNotSupportedException {

        String response = RemoteService.getDefaultRemoteService().call(URLStringUtil.getBaseSecureURL() +
            ConfigurationProvider.getConfigValue(ConfigurationKey.RESERVATION_DETAILS_URL), createData(params), RequestMethod.GET, true);

        // An empty response sets hasError without adding any error code and leaves the reservation
        // result unset.
        if (Validation.empty(response)) {
            result.setHasError(true);
        } else {
            result.setReservationResult(processRemoteResult(response, params));
        }

        return result;
    }

    /**
     * Empty fields are sent as empty strings so that every key appears: a request with only a
     * surname still yields the keys surname, itineraryId and confirmationId, in that order, the
     * last two carrying encoded empty values.
     */
    private String createData(ReservationDetailsRequestParams reservationFormParams) {

        StringBuilder sb = new StringBuilder();

        String surname = Validation.empty(reservationFormParams.getSurname()) ? "" : reservationFormParams.getSurname();
        sb.append("surname=").append(UrlEncodingUtil.encode(surname));

        String itineraryNumber = Validation.empty(reservationFormParams.getItineraryNumber()) ?
            "" : reservationFormParams.getItineraryNumber();
        sb.append("&itineraryId=").append(UrlEncodingUtil.encode(itineraryNumber));

        String confirmationNumber = Validation.empty(reservationFormParams.getConfirmationNumber()) ?
            "" : reservationFormParams.getConfirmationNumber();
        sb.append("&confirmationId=").append(UrlEncodingUtil.encode(confirmationNumber));

        return sb.toString();
    }

    private ReservationDetailsResultContainer processRemoteResult(String response, ReservationDetailsRequestParams params) {

        ReservationDetailsResultContainer result = json.fromJson(response, ReservationDetailsResultContainer.class);

        // Only a parsed result whose viewType is SUCCESS is enriched: the reservation state is
        // copied from the request params, and lastUpdated becomes the current time in epoch
        // milliseconds as a string. Any other result, including null, is returned as parsed.
        if (result != null && "SUCCESS".equals(result.getViewType())) {
            result.getReservationDetails().setReservationState(params.getReservationState());
            result.getReservationDetails().setLastUpdated(String.valueOf(System.currentTimeMillis()));
        }

        return result;
    }
}

/*
 * Searches reservations through a remote list endpoint and converts the JSON reply into a form
 * result. Both findReservations overloads target the secure base URL plus the configured list
 * path. The no-argument form calls the remote service without a body, while the model form encodes
 * the search fields with the URL builder and sends them by POST. The reply is parsed by the Json
 * adapter and handed to the transformer, which fills the same result object that the caller
 * receives.
 */
package com.norbevia.logic.modules.reservation.list.service;

import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.model.reservation.list.remote.ReservationResultContainer;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.reservation.list.service.command.ReservationFormURLBuilderCommand;
import com.norbevia.logic.modules.reservation.list.service.transformer.ReservationResultTransformer;

import java.io.IOException;
import java.net.URISyntaxException;

public class ReservationService {

    /**
     * Turns a ReservationFormModel into the form-encoded body sent by the model-based search.
     */
    private UrlBuilderCommand<ReservationFormModel> urlBuilder = new ReservationFormURLBuilderCommand();

    private Json json = new GsonAdapter(false);

    private ReservationResultTransformer reservationResultTransformer = new ReservationResultTransformer();

    public ReservationFormResult findReservations() throws VersionNotSupportedException {
        ReservationFormResult result = new ReservationFormResult();
        callRemoteService(URLStringUtil.getBaseSecureURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.RESERVATION_LIST_URL), null,
            result);

        return result;
    }

    public ReservationFormResult findReservations(ReservationFormModel model) throws VersionNotSupportedException {
        ReservationFormResult result = new ReservationFormResult();
        String parameters = buildUrlParams(model);
        callRemoteService(URLStringUtil.getBaseSecureURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.RESERVATION_LIST_URL),
            parameters, result);

        return result;
    }

    /**
     * A null parameters string selects the call overload that sends no request body; any other
     * value, including an empty string, is sent by POST. No call is made when the result already
     * reports an error.
     */
    private void callRemoteService(String url, String parameters, ReservationFormResult result) throws VersionNotSupportedException {
        boolean hasError = result.hasError();

        try {
            if (!hasError) {
                String response;

                if (parameters == null) {
                    response = RemoteService.getDefaultRemoteService().call(url, true);
                } else {
                    response = RemoteService.getDefaultRemoteService().call(url, parameters, RequestMethod.POST, true);
                }
                processRemoteResult(result, response);
            }
        } catch (IOException e) {
            result.getErrors().add(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        } catch (URISyntaxException e) {
            result.getErrors().add(ReservationFormErrorCode.URI_SYNTAX_ERROR);
        }
    }

    private void processRemoteResult(ReservationFormResult result, String response) {
        // Parsing and transforming happen in one step, and the transformer writes into the result
        // object that findReservations created.
        reservationResultTransformer.transform(json.fromJson(response, ReservationResultContainer.class), result);
    }

    private String buildUrlParams(ReservationFormModel model) {
        // The builder gets an empty base URI and does not use it, so only the encoded parameter
        // string comes back.
        return urlBuilder.execute("", model);
    }

    public void setJson(Json json) {
        this.json = json;
    }

    public void setReservationResultTransformer(ReservationResultTransformer reservationResultTransformer) {
        this.reservationResultTransformer = reservationResultTransformer;
    }

}

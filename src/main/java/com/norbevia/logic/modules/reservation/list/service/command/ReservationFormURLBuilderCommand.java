/*
 * Builds the form-encoded search parameters for a reservation list request from a form model.
 */
package com.norbevia.logic.modules.reservation.list.service.command;

import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

public class ReservationFormURLBuilderCommand implements UrlBuilderCommand<ReservationFormModel> {

    @Override
    public String execute(String uri, ReservationFormModel model) {

        StringBuilder sb = new StringBuilder();

        // Each output starts with search=true and always carries the lastName, itineraryId and
        // creditCardNumber keys, with empty fields contributing encoded empty strings.
        sb.append("search=").append(UrlEncodingUtil.encode("true"));

        String lastName = Validation.empty(model.getLastName()) ? "" : model.getLastName();
        sb.append("&lastName=").append(UrlEncodingUtil.encode(lastName));

        // The model's confirmation number is sent under the itineraryId key after conversion with
        // toString.
        String itineraryNumber = Validation.empty(model.getConfirmationNumber()) ?
            "" : model.getConfirmationNumber().toString();
        sb.append("&itineraryId=").append(UrlEncodingUtil.encode(itineraryNumber));

        // The credit card number is likewise converted with toString and URL-encoded before it is
        // appended.
        String creditCard = Validation.empty(model.getCreditCardNumber()) ?
            "" : model.getCreditCardNumber().toString();
        sb.append("&creditCardNumber=").append(UrlEncodingUtil.encode(creditCard));

        return sb.toString();
    }
}

package com.norbevia.logic.modules.search.service.validation;

import com.norbevia.common.model.search.HotelSearchFormErrorCode;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.validator.ResultBuildingValidationCommand;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Checks a typed destination before the hotel search is sent: a search with no destination name
 * and no chosen destination has nothing to look for.
 */
public class DestinationValidationCommand implements ResultBuildingValidationCommand<HotelSearchRequestParams, HotelSearchFormErrorCode> {

    @Override
    public Collection<HotelSearchFormErrorCode> execute(HotelSearchRequestParams params) {
        Collection<HotelSearchFormErrorCode> errors = new ArrayList<HotelSearchFormErrorCode>();
        String destination = params.getDestinationParams().getDestination();
        if ((destination == null || destination.trim().isEmpty()) && Validation.empty(params.getDestinationParams().getDestinationId())) {
            errors.add(HotelSearchFormErrorCode.DESTINATION_NAME_PROBLEM);
        }
        return errors;
    }
}

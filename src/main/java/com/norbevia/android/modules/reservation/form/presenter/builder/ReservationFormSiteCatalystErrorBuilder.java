/*
 * Turns reservation form error codes into string keys used for error reporting, dropping any code
 * that has no mapping.
 */
package com.norbevia.android.modules.reservation.form.presenter.builder;

import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservationFormSiteCatalystErrorBuilder {

    /**
     * Holds four codes; any other code, such as AUTO_SIGNIN_ERROR, maps to nothing and is left out
     * of the built array.
     */
    private static final Map<ReservationFormErrorCode, String> ERROR_MAPPING = new HashMap<ReservationFormErrorCode, String>();

    static {
        ERROR_MAPPING.put(ReservationFormErrorCode.EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS,
            "profiles.required.confirmationNumberOrCreditCardNumber");
        ERROR_MAPPING.put(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD, "profiles.required.lastName");
        ERROR_MAPPING.put(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM, "profiles.service.accessProblem");
        ERROR_MAPPING.put(ReservationFormErrorCode.REMOTE_SERVICE_REMOTE_ERROR, "profiles.service.remoteError");
    }

    public String[] build(Collection<ReservationFormErrorCode> errorCodes) {
        List<String> result = new ArrayList<String>();
        // When Validation.notEmpty rejects the collection the loop is skipped and an empty array
        // is returned, never null.
        if (Validation.notEmpty(errorCodes)) {
            for (ReservationFormErrorCode errorCode : errorCodes) {
                // Output order follows the input and duplicates are kept, e.g. two
                // EMPTY_LAST_NAME_FIELD codes give the lastName key twice.
                String key = ERROR_MAPPING.get(errorCode);
                if (key != null) {
                    result.add(key);
                }
            }
        }
        return result.toArray(new String[0]);
    }
}

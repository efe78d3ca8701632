/*
 * Turns a HotelSearchErrors into display strings, one static method per field group. Each method
 * returns null when given null errors, and joins the error entries with a newline. For the
 * destination, a localized resource string replaces the server text when the form error codes
 * include DESTINATION_NAME_PROBLEM.
 */
package com.norbevia.android.modules.search.form.error.model;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.model.HotelSearchErrors;
import com.norbevia.android.modules.search.model.HotelSearchFormErrorCode;
import com.norbevia.android.util.NumberUtils;
import com.norbevia.android.common.util.ObjectUtils;

/**
 * Constructs error messages from {@link HotelSearchErrors}.
 */
public final class SearchFormErrorMessageBuilder {

    private static final String LINE_SEPARATOR = "\n";

    private SearchFormErrorMessageBuilder() {
    }

    public static String globalErrorMessage(HotelSearchErrors errors) {
        return errors != null ? NumberUtils.join(errors.getGlobalError(), LINE_SEPARATOR) : null;
    }

    public static String dateErrorMessage(HotelSearchErrors errors) {
        // The arrival text is followed directly by the departure text, with no separator placed
        // between the two joined groups.
        return errors != null ? NumberUtils.join(errors.getArrivalDateError(), LINE_SEPARATOR)
                + NumberUtils.join(errors.getDepartureDateError(), LINE_SEPARATOR) : null;
    }

    public static String destinationErrorMessage(Context context, HotelSearchErrors errors) {

        // Nested ternary: null errors give null. Otherwise the resource string is chosen when the
        // form error codes are non-empty and contain DESTINATION_NAME_PROBLEM, and the
        // destination-name errors joined by newline are used in every other case.
        return errors != null
                ? ObjectUtils.isNotEmpty(errors.getSearchFormError())
                && errors.getSearchFormError().contains(HotelSearchFormErrorCode.DESTINATION_NAME_PROBLEM)
                ? context.getString(R.string.ser_for_p_searchform_destination_error) :
                NumberUtils.join(errors.getDestinationNameError(), LINE_SEPARATOR) : null;
    }

}

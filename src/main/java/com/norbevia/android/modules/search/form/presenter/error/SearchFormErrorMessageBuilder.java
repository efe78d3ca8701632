package com.norbevia.android.modules.search.form.presenter.error;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.common.model.search.HotelSearchErrors;
import com.norbevia.common.model.search.HotelSearchFormErrorCode;
import com.norbevia.common.util.StringUtil;
import com.norbevia.common.util.Validation;

/**
 * Utility class for building error messages for the search form from error messages from the brand-core model
 *
 */
public final class SearchFormErrorMessageBuilder {

    /**
     * Separates messages when a list of errors is joined into one text.
     */
    private static final String LINE_SEPARATOR = "\n";

    private SearchFormErrorMessageBuilder() {

    }

    /**
     *
     * @param errors
     * @return Global error text if available
     */
    public static String buildGlobalErrorText(HotelSearchErrors errors) {
        // Returns null when errors is null; otherwise returns whatever StringUtil.concat builds.
        String result = null;

        if (errors != null) {
            result = StringUtil.concat(errors.getGlobalError(),LINE_SEPARATOR);
        }

        return result;
    }

  /**
   *
   * @param errors
   * @return Global error text for date related errors if available
   */
  public static String buildGlobalErrorTextForDateErrors(HotelSearchErrors errors) {
        String result = null;

        if (errors != null) {

          String arrivalDateErrors = StringUtil.concat(errors.getArrivalDateError(), LINE_SEPARATOR);
          String departureDateErrors = StringUtil.concat(errors.getDepartureDateError(), LINE_SEPARATOR);

          // Arrival date messages always come before departure date messages in the combined text.
          result = arrivalDateErrors + departureDateErrors;
        }
        return result;
    }

    /**
     *
     * @param context
     * @param errors
     * @return Destination error text if available
     */
    public static String buildDestinationErrorText(Context context, HotelSearchErrors errors) {
        String result = null;

        if (errors != null) {
            // A DESTINATION_NAME_PROBLEM code in the form errors replaces any destination name
            // messages with the single localized text.
            if (Validation.notEmpty(errors.getSearchFormError()) && errors.getSearchFormError().contains(HotelSearchFormErrorCode.DESTINATION_NAME_PROBLEM)) {
                result = context.getString(R.string.ser_for_p_searchform_destination_error);
            } else {
                result = StringUtil.concat(errors.getDestinationNameError(), LINE_SEPARATOR);
            }
        }

        return result;
    }
}

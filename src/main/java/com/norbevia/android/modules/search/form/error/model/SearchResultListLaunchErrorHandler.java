/*
 * Reacts to a hotel search response with a generic dialog, a titled alert carrying the server's
 * message, or a return to the search form. Internal-server or search errors, and responses without
 * an errors object, get the generic dialog. Otherwise global errors take priority over date
 * errors, and destination errors are acted on only when both of those are empty. Each response,
 * whatever the branch, is then reported to analytics under the page name given at construction.
 * setSearchModel supplies the model handed to the search form navigation, and the field stays null
 * until it is called.
 */
package com.norbevia.android.modules.search.form.error.model;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.callback.ResponseCallback;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.HotelSearchErrors;
import com.norbevia.android.modules.search.model.HotelSearchResponse;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.common.util.ObjectUtils;

/**
 * Handles the {@link HotelSearchErrors} returned by the server when launching the search result list.
 */
public class SearchResultListLaunchErrorHandler implements ResponseCallback<HotelSearchResponse> {

    private SearchFormHistory searchFormHistory;
    /**
     * Set only through setSearchModel and passed unchanged to the search form navigation when a
     * destination error is handled.
     */
    private SearchModel searchModel;
    private final HcomBaseActivity activity;
    private final SiteCatalystPagename errorPagename;

    public SearchResultListLaunchErrorHandler(HcomBaseActivity activity, SearchFormHistory searchFormHistory,
            SiteCatalystPagename errorPagename) {
        this.activity = activity;
        this.searchFormHistory = searchFormHistory;
        this.errorPagename = errorPagename;
    }

    @Override
    public void onResponse(HotelSearchResponse response) {
        if (response != null && response.getErrors() != null) {
            HotelSearchErrors errors = response.getErrors();
            if (ObjectUtils.isNotEmpty(errors.getInternalServerError()) || ObjectUtils.isNotEmpty(errors.getSearchError())) {
                // Internal server or search error, show generic error dialog
                new DialogPresenter().show(activity);
            } else {
                handleErrors(errors);
            }
        } else {
            // no error details, show generic error dialog
            new DialogPresenter().show(activity);
        }

        // Runs after every branch, including the generic dialog cases, so each handled response is
        // reported once under errorPagename.
        activity.getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(errorPagename).build());
    }

    private void handleErrors(HotelSearchErrors errors) {
        // Both messages are built up front, although the destination message is used only when
        // errorMessage is empty.
        String errorMessage = buildErrorMessage(errors);
        String destinationError = SearchFormErrorMessageBuilder.destinationErrorMessage(activity, errors);

        if (ObjectUtils.isNotEmpty(errorMessage)) {
            // show error message if any
            showErrorDialog(errorMessage);
        } else if (ObjectUtils.isNotEmpty(destinationError)) {
            // navigate to search form if the destination has an error
            new NavigationBuilder().forSearch(activity, searchModel, searchFormHistory).navigate();
            // Closes this activity once the search form has been launched.
            activity.finish();
        } else {
            // if no specific error, show generic error dialog
            new DialogPresenter().show(activity);
        }
    }

    /**
     * Example: when a global error is present, its joined text is returned and the date errors are
     * ignored. When it is absent, the date text is returned instead, and that text may itself be
     * empty, which sends handleErrors on to the destination check.
     */
    private String buildErrorMessage(HotelSearchErrors errors) {
        // return global error if exists
        String errorMessage = SearchFormErrorMessageBuilder.globalErrorMessage(errors);
        if (ObjectUtils.isEmpty(errorMessage)) {
            //else return date error
            errorMessage = SearchFormErrorMessageBuilder.dateErrorMessage(errors);
        }
        return errorMessage;
    }

    private void showErrorDialog(String errorMessage) {
        // Unlike the generic dialog, this one carries the common alert title, the server's message
        // and a single OK button.
        AlertDialogConfig config = new AlertDialogConfig();
        config.setTitle(activity.getString(R.string.common_alert_title));
        config.setMessage(errorMessage);
        config.setPositiveButton(activity.getString(R.string.btn_common_ok));
        new DialogPresenter().show(activity, config, true);
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }
}

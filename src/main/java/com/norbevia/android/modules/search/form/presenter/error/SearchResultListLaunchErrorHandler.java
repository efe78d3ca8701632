package com.norbevia.android.modules.search.form.presenter.error;

import android.app.Activity;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLaunchErrorHandler;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchFormViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.common.model.search.HotelSearchErrors;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.util.Validation;

/**
 * Handles error reporting tasks for the search form and result list launch errors.
 */
public class SearchResultListLaunchErrorHandler implements ActivityLaunchErrorHandler<HotelSearchResponse> {

    private final SearchFormView view;
    private final Activity activity;

    public SearchResultListLaunchErrorHandler(SearchFormView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Every branch, error dialog or inline messages, ends by tracking the search form failure
     * page.
     */
    @Override
    public void handleErrors(HotelSearchResponse response) {
        if (response != null && response.getErrors() != null) {

            HotelSearchErrors errors = response.getErrors();

            // Internal server and search errors take precedence. Field messages are then ignored
            // and only the network error dialog is shown.
            if (Validation.notEmpty(errors.getInternalServerError()) || Validation.notEmpty(errors.getSearchError())) {
                //in case of internal server or search errors
                DialogFactory.showNetworkErrorDialog(activity);
            } else {
                //if error is sensible, set these sensible messages to the ui
                String globalErrors = SearchFormErrorMessageBuilder.buildGlobalErrorText(errors);

                // Date errors are used only when there is no global error text. Both kinds go to
                // the same global error area.
                if (Validation.empty(globalErrors)){
                    globalErrors = SearchFormErrorMessageBuilder.buildGlobalErrorTextForDateErrors(errors);
                }

                String destingationErrors = SearchFormErrorMessageBuilder.buildDestinationErrorText(activity,
                        errors);

                // Both setters run whenever either text is non-empty, so one of them may receive
                // an empty or null value.
                if (Validation.notEmpty(globalErrors) || Validation.notEmpty(destingationErrors)) {
                    SearchFormViewHelper.setGlobalErrors(this.view, globalErrors);
                    SearchFormViewHelper.setDestinationErrors(this.view, destingationErrors);
                } else {
                    //if no error messages could be built, show the default problem dialog.
                    DialogFactory.showNetworkErrorDialog(activity);
                }
            }

        } else {
            //if response or response.getErrors() is null, show the default problem dialog.
            DialogFactory.showNetworkErrorDialog(activity);
        }
        // Runs after every branch, so activity must not be null even when a dialog was shown.
        SiteCatalystUtil.track(activity.getApplication(), SiteCatalystPagename.SEARCH_FORM_FAILURE);
    }

}

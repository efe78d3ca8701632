/*
 * Handles the back icon on the result list. If the search form started the list for a result, it
 * returns the current search model to that form with a dedicated result code. Otherwise it starts
 * a fresh search form carrying the model. In both cases the result list activity is finished
 * afterwards.
 */
package com.norbevia.android.modules.search.result.presenter.listener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.SearchFormActivity;
import com.norbevia.common.model.details.local.HotelSearchResultListBackResultCode;

/**
 * Listener for the back icon click on the search result list view.
 */
public class BackToSearchOnClickListener implements View.OnClickListener {

    private final Activity activity;
    private final SearchModel model;

    public BackToSearchOnClickListener(final Activity activity, final SearchModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The caller is known only when this activity was started for a result; otherwise
        // getCallingActivityName returns null and the else branch runs.
        if (SearchFormActivity.class.getName().equals(getCallingActivityName())) {
            intent.putExtra("hotel_search_params", model);
            activity.setResult(HotelSearchResultListBackResultCode.HOTEL_SEARCH_RESULT_LIST_BACK_RESULT_CODE.getCode(), intent);
        } else {
            // The new form receives the model under a different extra key than the result path
            // uses.
            intent.putExtra("searchModel", model);
            intent.setClass(activity.getApplicationContext(), SearchFormActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    private String getCallingActivityName() {
        String result = null;
        ComponentName callingActivity = activity.getCallingActivity();
        if (callingActivity != null) {
            result = callingActivity.getClassName();
        }
        return result;
    }
}

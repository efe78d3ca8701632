package com.norbevia.android.modules.search.result.presenter.performer;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Runs a changed search from a screen that the result list opened: the screen hands the search
 * model back to the list with the "changed" code, which searches again, and closes when asked.
 */
public class HotelSearchPerformer {

    private final SearchModel searchModel;
    private final Activity activity;
    private final boolean finishActivity;

    public HotelSearchPerformer(SearchModel searchModel, Activity activity, boolean finishActivity) {
        this.searchModel = searchModel;
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    public void perform() {
        Intent result = new Intent();
        result.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
        activity.setResult(HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode(), result);
        if (finishActivity) {
            activity.finish();
        }
    }
}

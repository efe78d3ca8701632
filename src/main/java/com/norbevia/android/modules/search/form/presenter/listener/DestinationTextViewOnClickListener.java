/*
 * Opens the destination selection screen for a result when the destination text view is clicked,
 * handing it the current search model. The request code comes from DestinationResultCode so the
 * returning result can be matched.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.search.destination.presenter.DestinationActivity;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationResultCode;
import com.norbevia.android.modules.search.form.model.SearchModel;

/**
 * The listener for the Destination TextView to launch the Destination Selection Activity.
 * 
 */
public class DestinationTextViewOnClickListener implements View.OnClickListener {

    private final SearchModel model;

    public DestinationTextViewOnClickListener(SearchModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must belong to an Activity context, otherwise this cast throws
        // ClassCastException.
        Activity activity = (Activity) view.getContext();
        activity.startActivityForResult(setupIntent(createIntent(), view),
                DestinationResultCode.DESTINATION_CHANGED_RESULT_CODE.getCode());
    }

    private Intent setupIntent(Intent intent, View view) {
        intent.setClass(view.getContext(), DestinationActivity.class);
        // The model travels as an extra under the key searchParam, so the destination screen has
        // to read it with that same key.
        intent.putExtra("searchParam", model);
        return intent;
    }

    private Intent createIntent() {
        return new Intent();
    }
}

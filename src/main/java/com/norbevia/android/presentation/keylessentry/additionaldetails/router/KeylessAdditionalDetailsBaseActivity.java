/*
 * Shared base for the keyless additional-details screens. It reports a continue event and opens
 * the next step, and gives subclasses one way to show a dialog through the DialogLauncher.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;

public abstract class KeylessAdditionalDetailsBaseActivity extends HcomBaseActivity implements AdditionalDetailsCallbacks {

    /**
     * navigator2, tracker and dialogPresenter are not assigned in this class, so they must be set
     * before onContinue or showDialog runs.
     */
    Navigator navigator2;

    OmnitureTracker tracker;

    DialogLauncher dialogPresenter;

    @Override
    public void onContinue() {
        tracker.trackContinue();
        navigator2.openNextStep(this, true).start();
    }

    protected void showDialog(DialogModel dialogModel) {
        dialogPresenter.show(this, dialogModel);
    }

}

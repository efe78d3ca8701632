/*
 * Base for tablet dialogs that keeps screen tracking in step with the dialog: while the dialog is
 * resumed its class name is reported as the current screen, and on dismissal the host activity's
 * name is reported again.
 */
package com.norbevia.android.presentation.common.presenter.base.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.analytics.ScreenTracker;
import com.norbevia.android.util.ValidationUtils;

public abstract class TabletBaseDialogFragment extends HcomBaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 2131820908);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FragmentActivity activity = getActivity();
        // The activity is null once the fragment is detached, so the screen is restored only while
        // a host remains.
        if (ValidationUtils.isNotNull(activity)) {
            ScreenTracker.getInstance().setCurrentScreen(activity.getClass().getSimpleName(), activity);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().setCurrentScreen(getClass().getSimpleName(), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}

/*
 * Base class for the tablet dialogs. onCreate reads a deep-link flag from the host activity's
 * intent extras and applies a frameless beige theme; subclasses replace that theme by calling
 * setStyle after super.onCreate. Touching outside the dialog cancels it. Screen tracking reports
 * the dialog's class name on resume and the host activity's name on dismiss.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.ScreenTracker;
import com.norbevia.android.ui.common.IntentExtraKey;

public abstract class BaseDialogFragment extends DialogFragment {

    boolean fromDeepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras count as false; getActivity must be non-null at this point.
        fromDeepLink = getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.default_tablet_dialog_theme_class_beige);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Allow to close the dialog box by touching outside of it
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().setCurrentScreen(getClass().getSimpleName(), getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity parent = getActivity();
        if (null != parent) {
            // Hands the current screen back to the host activity before the dialog goes away.
            ScreenTracker.getInstance().setCurrentScreen(parent.getClass().getSimpleName(), parent);
        }
        super.onDismiss(dialog);
    }

    public void setFromDeepLink(boolean fromDeepLink) {
        this.fromDeepLink = fromDeepLink;
    }
}

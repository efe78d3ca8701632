/*
 * Base for tablet dialogs: it applies a frameless beige dialog style, lets a touch outside the
 * dialog cancel it, and reports the dialog's class name to ScreenTracker while it is resumed. On
 * dismissal it reports the host activity's class name again.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.ScreenTracker;

public abstract class BaseSupportDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setStyle after super.onCreate replace this style.
        setStyle(STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Beige);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // getDialog() is null when the fragment is used as an embedded fragment rather than a
            // dialog, hence the check.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().setCurrentScreen(this.getClass().getSimpleName(), getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FragmentActivity activity = getActivity();
        // getActivity() returns null once the fragment is detached, so the screen is reported
        // again only while a host activity exists.
        if (activity != null) {
            ScreenTracker.getInstance().setCurrentScreen(activity.getClass().getSimpleName(), activity);
        }
        super.onDismiss(dialog);
    }
}

/*
 * Same dialog behaviour as the base class, but setStyle runs after super.onCreate, so the
 * notification theme replaces the beige one.
 */
package com.norbevia.android.modules.tablet.common.fragments;

import android.app.DialogFragment;
import android.os.Bundle;

import com.norbevia.android.R;

public class BaseNotificationDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.default_tablet_notif_dialog_theme);
    }

}

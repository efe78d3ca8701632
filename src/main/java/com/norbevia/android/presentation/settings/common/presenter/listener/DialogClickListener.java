/*
 * Dismisses the wrapped dialog fragment whichever view was clicked, and holds the fragment for as
 * long as that view keeps the listener.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the dialog.
 */
public class DialogClickListener implements View.OnClickListener {

    private final DialogFragment dialogFragment;

    public DialogClickListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.dismiss();
    }
}

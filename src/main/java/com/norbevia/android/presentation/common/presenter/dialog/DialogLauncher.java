package com.norbevia.android.presentation.common.presenter.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the app's dialogs over a screen: show(Activity) the error dialog, which tells that the
 * request failed and closes on OK; showNoConnectionDialog the notice that the device is offline;
 * show(Activity, DialogModel) the model's dialog; show(Dialog,
 * Activity) a ready dialog. dismiss(Activity) closes those that it showed over the screen.
 */
public class DialogLauncher {

    private final List<Shown> shown = new ArrayList<>();

    public void show(Activity activity) {
        show(new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_launcher_error)
                .setPositiveButton(android.R.string.ok, null)
                .create(), activity);
    }

    public void showNoConnectionDialog(Activity activity) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.common_alert_title)
                .setMessage(R.string.dialog_launcher_no_connection)
                .setPositiveButton(android.R.string.ok, null)
                .create(), activity);
    }

    /**
     * A model without title shows no title; one without cancel text has only its button.
     */
    public void show(Activity activity, DialogModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(model.getMessage())
                .setPositiveButton(model.getButtonText(), model.getOnConfirmListener());
        if (model.getTitle() != null) {
            builder.setTitle(model.getTitle());
        }
        if (model.getCancelButtonText() != null) {
            builder.setNegativeButton(model.getCancelButtonText(), null);
        }
        show(builder.create(), activity);
    }

    public void show(Dialog dialog, Activity activity) {
        if (!activity.isFinishing()) {
            dialog.show();
            shown.add(new Shown(activity, dialog));
        }
    }

    public void dismiss(Activity activity) {
        for (Iterator<Shown> it = shown.iterator(); it.hasNext(); ) {
            Shown item = it.next();
            if (item.activity == activity) {
                if (item.dialog.isShowing()) {
                    item.dialog.dismiss();
                }
                it.remove();
            }
        }
    }

    private static final class Shown {

        private final Activity activity;
        private final Dialog dialog;

        private Shown(Activity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }
}

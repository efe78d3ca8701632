package com.norbevia.android.modules.tablet.common.actionbar.callus.launcher;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.tablet.common.actionbar.callus.presenter.fragment.TabletCallUsDialogFragment;

/**
 * Shows the call-us popup (the page's customer service number, the number from abroad with its
 * cost and hours) under a tablet action bar item; back, or a tap beside it, closes it.
 */
public final class CallUsLauncher {

    private CallUsLauncher() {
    }

    /**
     * @param anchor the view of the tapped action item (absent when the item has no view)
     */
    public static void show(Activity activity, View anchor) {
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new TabletCallUsDialogFragment(anchor))
                .addToBackStack(null)
                .commit();
    }
}

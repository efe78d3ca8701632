package com.norbevia.android.modules.common.listener;

import android.view.View;

/**
 * A click listener whose subclasses handle the clicked view in {@link #onViewClick(View)}.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}

package com.norbevia.android.ui.common.listener;

import android.view.View;

/**
 * A click listener whose subclasses take the click in onClicked.
 */
public abstract class ItemClickBase implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onClicked(view);
    }

    public abstract void onClicked(View view);
}

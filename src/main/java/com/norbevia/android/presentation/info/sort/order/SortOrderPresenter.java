package com.norbevia.android.presentation.info.sort.order;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the page that tells how hotels are sorted.
 */
public class SortOrderPresenter {

    public void show(Context context) {
        context.startActivity(new Intent(context, SortOrderInfoActivity.class));
    }
}

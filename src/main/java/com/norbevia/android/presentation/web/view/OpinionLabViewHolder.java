package com.norbevia.android.presentation.web.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the survey dialog: its title and the inline loader of the survey page.
 */
public class OpinionLabViewHolder {

    private final TextView titleView;
    private final TabletInlineOpinionLabLoaderView loaderView;

    public OpinionLabViewHolder(View dialogView) {
        titleView = dialogView.findViewById(R.id.tab_com_opinion_lab_title);
        loaderView = dialogView.findViewById(R.id.tab_com_opinion_lab_loader);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TabletInlineOpinionLabLoaderView getLoaderView() {
        return loaderView;
    }
}

package com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage;

import android.content.Context;

import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;

/**
 * The home search bar's presenter in the visual language design: it fills the bar as the plain
 * one does.
 */
public class VisualLanguageSearchPresenter extends HomePageSearchPresenter {

    public VisualLanguageSearchPresenter(Context context, LowBandwidthModeProvider lowBandwidthModeProvider,
            HomePageSearchIndicatorView view) {
        super(context, lowBandwidthModeProvider, view);
    }
}

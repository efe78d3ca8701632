package com.norbevia.android.presentation.merch.terms.presenter;

import android.content.Intent;

import androidx.databinding.BaseObservable;

import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * What the terms and conditions screen shows: the page of the terms that it was opened with (the
 * intent's URL_PARAM, under which the terms links hand their page on).
 */
public class TermsPresenter extends BaseObservable {

    private final String termsUrl;

    public TermsPresenter(Intent intent) {
        this.termsUrl = intent.getStringExtra(IntentExtraKey.URL_PARAM.getKey());
    }

    /**
     * The terms' page; null when the screen was opened without one.
     */
    public String getTermsUrl() {
        return termsUrl;
    }
}

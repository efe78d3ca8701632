/*
 * Opens the terms screen with a URL extra and checks that the action bar shows the legal title
 * string. It also checks that the web view's last loaded address, as recorded by Robolectric's web
 * view shadow, equals the extra, so the screen must load the extra unchanged.
 */
package com.norbevia.android.presentation.merch.terms.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sale terms screen shows the terms page that it is opened with, under its legal title.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTermsAndConditionsActivityTest {

    @Test
    public void showsTheTermsPageItIsOpenedWith() {
        Intent intent = new Intent().putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://www.norbevia.com/sales/summer-30/terms");
        SaleTermsAndConditionsActivity terms = Robolectric.buildActivity(SaleTermsAndConditionsActivity.class, intent).setup().get();

        assertEquals(terms.getString(R.string.legal_title), terms.getSupportActionBar().getTitle().toString());
        WebView page = terms.findViewById(R.id.terms_web_view);
        assertEquals("https://www.norbevia.com/sales/summer-30/terms", shadowOf(page).getLastLoadedUrl());
    }
}

package com.norbevia.android.modules.info.rateapp.presenter.viewhelper;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.info.rateapp.view.RateAppView;

/**
 * View helper for the {@link RateAppView}
 */
public class RateAppViewHelper {

    public static final String ANDROID_URI    = "market://details?id=";

    /**
     * Setups the clickable link to Android Market.
     * 
     * @param rateAppView
     *            the rate app view
     * @param context
     *            the context
     */
    public static void setupAndroidMarketLink(RateAppView rateAppView, Context context) {
        String marketURI = ANDROID_URI + context.getPackageName();
        TextView androidMarketLink = rateAppView.getAndroidMarketLink();
        // Without LinkMovementMethod the link from Html.fromHtml is shown but does nothing when
        // tapped.
        androidMarketLink.setMovementMethod(LinkMovementMethod.getInstance());
        // The opening and closing anchor tags are the two format arguments, so the resource text
        // decides which words become the Market link.
        String text = context.getString(R.string.inf_p_rate_this_app_lbl_rate_link, "<a href=" + marketURI + ">", "</a>");
        androidMarketLink.setText(Html.fromHtml(text));
    }
}

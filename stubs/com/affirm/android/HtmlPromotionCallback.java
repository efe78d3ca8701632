// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android;

import com.affirm.android.exception.AffirmException;

/** Receives the promotional message an HTML promotion request fetched, or its failure. */
public interface HtmlPromotionCallback {

    void onSuccess(String html, boolean showPrequal);

    void onFailure(AffirmException exception);
}

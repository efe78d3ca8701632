package com.norbevia.android.features.pdp.subpage.launcher;

import android.app.Activity;

import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.pdp.router.PdpDialogNavigator;

/**
 * Shows a room's price breakdown in a dialog, as the property page does.
 */
public class PriceBreakdownPresenter {

    private PriceBreakdown priceBreakdown;

    public void setData(PriceBreakdown priceBreakdown) {
        this.priceBreakdown = priceBreakdown;
    }

    public void show(Activity activity) {
        new PdpDialogNavigator(activity, new DialogHelper(), null).showPriceBreakdown(priceBreakdown);
    }
}

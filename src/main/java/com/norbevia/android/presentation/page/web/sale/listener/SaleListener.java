package com.norbevia.android.presentation.page.web.sale.listener;

import com.norbevia.android.logic.api.merch.model.Destination;
import com.norbevia.android.logic.api.merch.model.SaleDetails;

/**
 * What a sale's page tells its screen: a destination of the sale was picked, or the page closed.
 */
public interface SaleListener {

    void onSaleDetails(Destination destination, SaleDetails saleDetails);

    void onClose();
}

package com.norbevia.android.presentation.merch.sale.model;

import com.norbevia.android.logic.api.merch.model.Sale;
import com.norbevia.android.logic.api.merch.model.SaleDetails;

/**
 * Maps a sale from the merch server into the details that the sale screen shows.
 */
public class SaleMapper {

    public SaleDetails map(Sale sale) {
        return new SaleDetails(sale.getType(), sale.getMainTitle(), sale.getSubTitle());
    }
}

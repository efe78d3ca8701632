package com.norbevia.android.logic.api.merch;

import com.norbevia.android.logic.api.merch.model.AllSalesResponse;
import com.norbevia.android.logic.api.merch.model.Sale;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The merchandising server: the sales that a POS runs, in a locale. Each call is made when it is
 * subscribed to.
 */
public class MerchApi {

    private final RemoteService remoteService;

    public MerchApi(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<AllSalesResponse> getAllSales(String posName, String locale) {
        return Observable.fromCallable(() -> {
            JSONArray answer = remoteService.get("/sales?pos=" + posName + "&locale=" + locale).getJSONArray("sales");
            List<Sale> sales = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                sales.add(toSale(answer.getJSONObject(i)));
            }
            return new AllSalesResponse(sales);
        });
    }

    /**
     * The POS's sale of that code (the last part of its page's address), in the locale.
     */
    public Observable<Sale> getSaleByCode(String code, String posName, String locale) {
        return Observable.fromCallable(() -> toSale(remoteService.get("/sales/code/" + code + "?pos=" + posName + "&locale=" + locale)));
    }

    /**
     * The sale of that id, whichever POS runs it.
     */
    public Observable<Sale> getSaleById(String id) {
        return Observable.fromCallable(() -> toSale(remoteService.get("/sales/id/" + id)));
    }

    private static Sale toSale(JSONObject sale) {
        return new Sale(sale.optString("type", null), sale.optString("uuid", null),
                sale.optString("trackingParams", null), sale.optString("url", null),
                sale.optString("mainTitle", null), sale.optString("subTitle", null),
                sale.optString("hurryMessage", null), sale.optString("fullBleedImageUrl", null));
    }
}

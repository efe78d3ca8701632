package com.norbevia.android.presentation.merch.deals.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.norbevia.android.logic.api.merch.MerchApi;
import com.norbevia.android.logic.api.merch.model.AllSalesResponse;
import com.norbevia.android.logic.api.merch.model.Sale;
import com.norbevia.android.logic.pos.POS;
import com.norbevia.android.logic.permission.model.PermissionType;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioEvent;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.merch.sale.model.DealsViewState;

import io.reactivex.p;
import io.reactivex.u;

import java.util.List;
import java.util.Map;

/**
 * Loads the sales shown on the deals page and reports them, or an error, as a DealsViewState.
 */
public class DealsModel extends BaseModel {

    private final MerchApi merchApi;
    private final POS pos;
    private final List<Sale> sales;
    private final ScenarioTracker scenarioTracker;
    private final Map<PermissionType, a.a_2<Boolean>> salesPageFlags;

    private l<DealsViewState> dealsState = new l<>();

    public DealsModel(MerchApi merchApi, POS pos, List<Sale> sales,
            Map<PermissionType, a.a_2<Boolean>> salesPageFlags, ScenarioTracker scenarioTracker) {
        this.merchApi = merchApi;
        this.pos = pos;
        this.sales = sales;
        this.salesPageFlags = salesPageFlags;
        this.scenarioTracker = scenarioTracker;
    }

    public void loadDeals() {
        // Remote sales are fetched only when the sales landing page is enabled; otherwise the given sales are shown
        if (salesPageFlags.get(PermissionType.SALES_LANDING_PAGE).get()) {
            // Fetched sales are flattened into single items and deal-type sales are dropped. The
            // given sales are then placed ahead of the rest.
            addDisposables(merchApi.getAllSales(pos.getPosName(), pos.getHcomLocale().toString())
                    .concatMap(DealsModel::flattenSales)
                    .filter(this::passesFilter)
                    .toList()
                    .a(this::prependSales)
                    .b(io.reactivex.i.a_2.d())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(this::showSales, this::showError));
        } else {
            showSales(sales);
        }
    }

    private static u<Sale> flattenSales(AllSalesResponse response) throws Exception {
        return p.fromIterable(response.getSales());
    }

    private boolean passesFilter(Sale sale) throws Exception {
        return !isDealSale(sale);
    }

    private void prependSales(final List<Sale> list) throws Exception {
        // Inserts at index 0 in place. Given sales [A] and fetched [X, Y], the result is [A, X,
        // Y].
        list.addAll(0, sales);
    }

    public LiveData<DealsViewState> getDealsState() {
        return dealsState;
    }

    public List<Sale> getSales() {
        return sales;
    }

    /**
     * The parameter hides the field, so whichever list is passed is shown. The scenario is tracked
     * on both load paths but not on error.
     */
    private void showSales(List<Sale> sales) {
        scenarioTracker.track(Scenario.SCENARIO_2, new ScenarioEvent(scenarioTracker.getSessionId()));
        dealsState.b(new DealsViewState(sales));
    }

    /**
     * On failure no sales are shown; the view state carries only the error flag.
     */
    private void showError(Throwable e) {
        c.a.a_2.a(e);
        dealsState.b(new DealsViewState(true));
    }

    /**
     * Only these two type values are excluded. A null type passes the filter, because equals on a
     * literal returns false for null.
     */
    private boolean isDealSale(Sale sale) {
        final String type = sale.getType();
        return "local-deals".equals(type) || "secret-prices".equals(type);
    }
}

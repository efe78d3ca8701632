/*
 * Shows a sale's title and subtitle from a SalePresenter and keeps them current. setPresenter
 * moves the onChange callback to the new presenter and applies right away. After that, any
 * property change on the presenter re-reads its details into both text views.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.presentation.merch.sale.presenter.SalePresenter;

/**
 * Binding of layout/activity_sale: the app bar with its toolbar, and the sale's title and
 * subtitle once the presenter has it.
 */
public class ActivitySaleBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final AppBarLayout appBarLayout;
    public final TextView saleTitle;
    public final TextView saleSubtitle;

    /**
     * Every property id triggers a full re-read, which is cheap because apply() only sets two
     * texts.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    private SalePresenter presenter;

    protected ActivitySaleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        saleTitle = root.findViewById(R.id.sale_title);
        saleSubtitle = root.findViewById(R.id.sale_subtitle);
    }

    public static ActivitySaleBinding bind(View root) {
        return new ActivitySaleBinding(root);
    }

    public void setPresenter(SalePresenter presenter) {
        // Detaching from the old presenter first stops a replaced presenter from overwriting this
        // screen's texts.
        if (this.presenter != null) {
            this.presenter.removeOnPropertyChangedCallback(onChange);
        }
        this.presenter = presenter;
        if (presenter != null) {
            presenter.addOnPropertyChangedCallback(onChange);
        }
        // The texts are applied here rather than in executeBindings, which does nothing, so they
        // are right as soon as the presenter is set.
        apply();
    }

    public SalePresenter getPresenter() {
        return presenter;
    }

    private void apply() {
        // A null presenter and details not yet loaded both clear the two texts; for example,
        // setPresenter(null) empties the title and the subtitle.
        SaleDetails details = presenter == null ? null : presenter.getDetails();
        saleTitle.setText(details == null ? null : details.getTitle());
        saleSubtitle.setText(details == null ? null : details.getSubtitle());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}

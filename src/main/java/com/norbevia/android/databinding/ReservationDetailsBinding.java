package com.norbevia.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;

/**
 * Binding of layout/reservation_details: the toolbar, the pull-to-refresh layout and the page's
 * content, and the page's view model.
 */
public class ReservationDetailsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout content;

    private ReservationDetailsViewModel viewModel;

    protected ReservationDetailsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        content = root.findViewById(R.id.content);
    }

    public static ReservationDetailsBinding bind(View root) {
        return new ReservationDetailsBinding(root);
    }

    public void setViewModel(ReservationDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ReservationDetailsViewModel getViewModel() {
        return viewModel;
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

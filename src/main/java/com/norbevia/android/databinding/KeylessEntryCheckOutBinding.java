/*
 * Mirrors a keyless check-out's status in one text view. setPresenter stores the presenter and
 * subscribes showStatus to the presenter's status stream, and showStatus maps each status to a
 * string. The data-binding overrides are empty, so every update arrives through that subscription.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.checkout.model.KeylessEntryCheckOutModel;
import com.norbevia.android.presentation.keylessentry.checkout.presenter.KeylessEntryCheckOutPresenter;

/**
 * Binding of layout/keyless_entry_check_out_activity: the check-out's status as the presenter
 * gives it.
 */
public class KeylessEntryCheckOutBinding extends ViewDataBinding {

    public final TextView status;

    private KeylessEntryCheckOutPresenter presenter;

    protected KeylessEntryCheckOutBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        status = root.findViewById(R.id.checkOutStatus);
    }

    public static KeylessEntryCheckOutBinding bind(View root) {
        return new KeylessEntryCheckOutBinding(root);
    }

    public void setPresenter(KeylessEntryCheckOutPresenter presenter) {
        this.presenter = presenter;
        // observeForever is not bound to a lifecycle owner, so showStatus runs on each emitted
        // status whatever the screen's state.
        presenter.getStatus().observeForever(this::showStatus);
    }

    public KeylessEntryCheckOutPresenter getPresenter() {
        return presenter;
    }

    /**
     * The status is compared by reference with the enum constants, so a null value matches nothing
     * and reaches the last branch rather than throwing.
     */
    private void showStatus(KeylessEntryCheckOutModel.Status value) {
        if (value == KeylessEntryCheckOutModel.Status.SUCCESS) {
            status.setText(R.string.keyless_check_out_success);
        } else if (value == KeylessEntryCheckOutModel.Status.ERROR) {
            status.setText(R.string.keyless_check_out_error);
        } else {
            // Any status other than SUCCESS or ERROR, null included, shows the checking-out text.
            status.setText(R.string.keyless_check_out_checking_out);
        }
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

/*
 * Wires the check-in-now screen to its presenter. setPresenter copies the entry name once into its
 * label and sends check-in-now taps to the presenter. Nothing observes the presenter, so a name
 * that changes later shows only after setPresenter is called again. The data-binding overrides do
 * no work.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.presenter.KeylessEntryCheckInNowPresenter;

/**
 * Binding of layout/keyless_check_in_now_activity: the hotel's entry name and the check-in-now
 * button, which goes to the presenter.
 */
public class KeylessEntryCheckInNowBinding extends ViewDataBinding {

    public final TextView entryName;
    public final Button checkInNowButton;

    private KeylessEntryCheckInNowPresenter presenter;

    protected KeylessEntryCheckInNowBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        entryName = root.findViewById(R.id.entryName);
        checkInNowButton = root.findViewById(R.id.checkInNowButton);
    }

    public static KeylessEntryCheckInNowBinding bind(View root) {
        return new KeylessEntryCheckInNowBinding(root);
    }

    public void setPresenter(KeylessEntryCheckInNowPresenter presenter) {
        this.presenter = presenter;
        // The name is read once, at binding time, rather than observed.
        entryName.setText(presenter.getEntryName());
        // The lambda captures the presenter argument, so taps reach the presenter passed here.
        checkInNowButton.setOnClickListener(v -> presenter.onCheckInNow());
    }

    public KeylessEntryCheckInNowPresenter getPresenter() {
        return presenter;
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

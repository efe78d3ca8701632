/*
 * Holds the mobile key screen's views: the overlay, the content, the room number label, the key
 * animation and the close button, each found once by id in the constructor. setPresenter links the
 * room number and the close button to the presenter. The overlay, content and animation are only
 * exposed as fields for callers to drive, and the data-binding overrides do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.mobilekey.presenter.KeylessEntryMobileKeyPresenter;
import com.norbevia.android.uitoolkit.view.animation.KeyAnimationView;

/**
 * Binding of layout/keyless_entry_mobile_key_activity: the overlay, the content (the room number,
 * the key's animation and the close button, which goes to the presenter).
 */
public class KeylessEntryMobileKeyBinding extends ViewDataBinding {

    public final View overlayView;
    public final View contentView;
    public final TextView roomNumber;
    public final KeyAnimationView animationView;
    public final View closeButton;

    private KeylessEntryMobileKeyPresenter presenter;

    protected KeylessEntryMobileKeyBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        overlayView = root.findViewById(R.id.overlayView);
        contentView = root.findViewById(R.id.contentView);
        roomNumber = root.findViewById(R.id.roomNumber);
        animationView = root.findViewById(R.id.animationView);
        closeButton = root.findViewById(R.id.closeButton);
    }

    public static KeylessEntryMobileKeyBinding bind(View root) {
        return new KeylessEntryMobileKeyBinding(root);
    }

    /**
     * The room number is read when the screen first draws, as the screen sets it after binding.
     */
    public void setPresenter(KeylessEntryMobileKeyPresenter presenter) {
        this.presenter = presenter;
        // Because the read is posted, the label keeps its layout text until that message runs.
        // Only that one read happens, so a later change of the presenter's room number is not
        // picked up.
        roomNumber.post(() -> roomNumber.setText(presenter.getRoomNumber()));
        // Close taps go straight to onCloseClicked without a null check, since the presenter
        // captured here is the one just set.
        closeButton.setOnClickListener(v -> presenter.onCloseClicked());
    }

    public KeylessEntryMobileKeyPresenter getPresenter() {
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

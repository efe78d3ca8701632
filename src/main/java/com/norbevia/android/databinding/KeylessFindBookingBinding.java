/*
 * Connects the find-booking form to its presenter. The three text fields each report every edit
 * through a TextWatcher built by watcher. The check-in date label is redrawn whenever the
 * presenter's date changes, and taps on the date and the find button call the presenter. The
 * form's values therefore live in the presenter; the binding keeps only the views and the
 * presenter reference, and the data-binding overrides do nothing.
 */
package com.norbevia.android.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.presenter.KeylessFindBookingPresenter;

import java.text.DateFormat;
import java.util.function.Consumer;

/**
 * Binding of layout/keyless_find_booking_activity: the toolbar, the guest name, phone number and
 * confirmation number fields, which go to the presenter as they change, the check-in date (shown
 * as the presenter holds it; a tap asks for the picker) and the find button.
 */
public class KeylessFindBookingBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final EditText guestName;
    public final EditText phoneNumber;
    public final EditText confirmationNumber;
    public final TextView checkInDate;
    public final Button findButton;

    private KeylessFindBookingPresenter presenter;

    protected KeylessFindBookingBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        guestName = root.findViewById(R.id.guestName);
        phoneNumber = root.findViewById(R.id.phoneNumber);
        confirmationNumber = root.findViewById(R.id.confirmationNumber);
        checkInDate = root.findViewById(R.id.checkInDate);
        findButton = root.findViewById(R.id.findButton);
    }

    public static KeylessFindBookingBinding bind(View root) {
        return new KeylessFindBookingBinding(root);
    }

    public void setPresenter(KeylessFindBookingPresenter presenter) {
        this.presenter = presenter;
        // addTextChangedListener adds to any watchers already on the field rather than replacing
        // them.
        guestName.addTextChangedListener(watcher(presenter::onGuestNameChanged));
        phoneNumber.addTextChangedListener(watcher(presenter::onPhoneNumberChanged));
        confirmationNumber.addTextChangedListener(watcher(presenter::onConfirmationNumberChanged));
        // The date label is not edited in place; a tap only asks the presenter, which owns the
        // picker and the chosen date.
        checkInDate.setOnClickListener(v -> presenter.onCheckInDateClicked());
        // observeForever has no lifecycle owner, so the label updates on every emitted date. A
        // null date blanks the label; any other date is formatted in the default locale's medium
        // style, with a new formatter made for each update.
        presenter.getCheckInDate().observeForever(date ->
                checkInDate.setText(date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)));
        findButton.setOnClickListener(v -> presenter.onFindBooking());
    }

    public KeylessFindBookingPresenter getPresenter() {
        return presenter;
    }

    /**
     * Adapts a CharSequence consumer to TextWatcher. Only onTextChanged forwards, passing the
     * field's whole text after the edit, not just the changed part, so typing A, n, n delivers
     * "A", "An" and "Ann" in turn.
     */
    private static TextWatcher watcher(Consumer<CharSequence> field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                field.accept(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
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

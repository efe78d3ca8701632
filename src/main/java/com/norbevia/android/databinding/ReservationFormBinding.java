/*
 * Connects the find-booking form to its presenter. setPresenter installs a text watcher on each
 * field and the submit listener. Each keystroke reports the new text to the presenter and then
 * re-reads isSubmitDisabled to enable or disable the find button. The presenter owns the rule;
 * this binding only mirrors its answer. setPresenter must run before typing, or the watchers do
 * not yet exist.
 */
package com.norbevia.android.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservation.form.viewmodel.ReservationFormPresenter;

/**
 * Binding of layout/find_booking_activity (tag layout/reservation_form_0): the toolbar, the last
 * name and confirmation number fields, which go to the presenter as they change, and the find
 * button, enabled while the presenter allows sending, which sends the form.
 */
public class ReservationFormBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final EditText lastName;
    public final EditText confirmationNumber;
    public final Button findButton;

    private ReservationFormPresenter presenter;

    protected ReservationFormBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        lastName = root.findViewById(R.id.lastName);
        confirmationNumber = root.findViewById(R.id.confirmationNumber);
        findButton = root.findViewById(R.id.findButton);
    }

    public static ReservationFormBinding bind(View root) {
        return new ReservationFormBinding(root);
    }

    public void setPresenter(ReservationFormPresenter presenter) {
        this.presenter = presenter;
        // The flag tells the one watcher class which presenter method to call; true marks the last
        // name field.
        lastName.addTextChangedListener(new FieldWatcher(true));
        confirmationNumber.addTextChangedListener(new FieldWatcher(false));
        findButton.setOnClickListener(v -> presenter.onSubmit());
        // Sets the starting state right away, so the button matches the presenter before the first
        // keystroke.
        findButton.setEnabled(!presenter.isSubmitDisabled());
    }

    public ReservationFormPresenter getPresenter() {
        return presenter;
    }

    /**
     * Inner, non-static class, so it can reach presenter and findButton of the enclosing binding.
     */
    private final class FieldWatcher implements TextWatcher {

        private final boolean lastNameField;

        private FieldWatcher(boolean lastNameField) {
            this.lastNameField = lastNameField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reacts in onTextChanged, so the presenter sees each character as it is typed; the
            // other two TextWatcher hooks stay empty.
            if (lastNameField) {
                presenter.onLastNameChanged(s);
            } else {
                presenter.onConfirmationNumberChanged(s);
            }
            // Recomputed after the presenter has taken the new text, so the enabled state reflects
            // both fields' latest values as the presenter judges them.
            findButton.setEnabled(!presenter.isSubmitDisabled());
        }

        @Override
        public void afterTextChanged(Editable s) {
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

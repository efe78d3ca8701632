/*
 * Binds the keyless check-in additional details form, wiring it once when the view model is set
 * rather than through rebinds. Each text field is filled from the view model's params builder and
 * writes every edit back into it, so the builder holds the form's current values. The country and
 * nationality labels are LiveData, observed only while their views are attached to a window. Row
 * and button clicks go straight to the view model, and executeBindings, invalidateAll and
 * hasPendingBindings have nothing to do because no state waits for a later bind.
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
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.norbevia.android.R;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.presentation.keylessentry.additionaldetails.viewmodel.KeylessAdditionalDetailsViewModel;

import java.util.function.Consumer;

/**
 * Binding of layout/activity_keyless_additional_details: the form's fields start from the view
 * model's details and type into them; the country and nationality rows show the chosen ones and
 * open their choosers; continue goes to the view model.
 */
public class KeylessAdditionalDetailsActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final EditText firstName;
    public final EditText lastName;
    public final EditText addressLine1;
    public final EditText addressLine2;
    public final EditText addressLine3;
    public final EditText city;
    public final EditText state;
    public final EditText zip;
    public final TextView country;
    public final TextView nationality;
    public final EditText passportNumber;
    public final Button continueButton;

    private KeylessAdditionalDetailsViewModel viewModel;

    protected KeylessAdditionalDetailsActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        firstName = root.findViewById(R.id.firstName);
        lastName = root.findViewById(R.id.lastName);
        addressLine1 = root.findViewById(R.id.addressLine1);
        addressLine2 = root.findViewById(R.id.addressLine2);
        addressLine3 = root.findViewById(R.id.addressLine3);
        city = root.findViewById(R.id.city);
        state = root.findViewById(R.id.state);
        zip = root.findViewById(R.id.zip);
        country = root.findViewById(R.id.country);
        nationality = root.findViewById(R.id.nationality);
        passportNumber = root.findViewById(R.id.passportNumber);
        continueButton = root.findViewById(R.id.continueButton);
    }

    public static KeylessAdditionalDetailsActivityBinding bind(View root) {
        return new KeylessAdditionalDetailsActivityBinding(root);
    }

    /**
     * viewModel is dereferenced at once, so it must not be null. The fields are seeded from the
     * builder before any label observation or click wiring begins.
     */
    public void setViewModel(KeylessAdditionalDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        KeylessAdditionalReservationParams.Builder params = viewModel.getParams();
        // After seeding, every keystroke, paste or later setText calls the builder setter with the
        // whole field text. For example, typing Ann calls firstName with A, then An, then Ann.
        bindText(firstName, params.getFirstName(), params::firstName);
        bindText(lastName, params.getLastName(), params::lastName);
        bindText(addressLine1, params.getAddressLine1(), params::addressLine1);
        bindText(addressLine2, params.getAddressLine2(), params::addressLine2);
        bindText(addressLine3, params.getAddressLine3(), params::addressLine3);
        bindText(city, params.getCity(), params::city);
        bindText(state, params.getState(), params::state);
        bindText(zip, params.getZip(), params::zip);
        bindText(passportNumber, params.getPassportNumber(), params::passportNumber);
        // The labels come from LiveData rather than from the builder, so a country or nationality
        // chosen later still shows here.
        observeWhileAttached(country, viewModel.getCountryLabel(), country::setText);
        observeWhileAttached(nationality, viewModel.getNationalityLabel(), nationality::setText);
        country.setOnClickListener(v -> viewModel.onCountryClicked());
        nationality.setOnClickListener(v -> viewModel.onNationalityClicked());
        continueButton.setOnClickListener(v -> viewModel.onContinueClicked());
    }

    public KeylessAdditionalDetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * observeForever ignores lifecycles, so the attach listener is what bounds observation: it
     * observes on attach and removes the observer on detach. The first check covers a view that is
     * already attached, which would otherwise wait for its next attach.
     */
    private static <T> void observeWhileAttached(View view, LiveData<T> data, Observer<T> observer) {
        if (view.isAttachedToWindow()) {
            // observeForever delivers the current value at once if one is set, so the label fills
            // in straight away.
            data.observeForever(observer);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                data.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                data.removeObserver(observer);
            }
        });
    }

    private static void bindText(EditText field, String value, Consumer<String> onTyped) {
        // The text is set before the watcher is added, so the initial value is not written back
        // into the builder.
        field.setText(value);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged forwards, and it passes the full text; the other two
                // callbacks stay empty.
                onTyped.accept(s.toString());
            }
        });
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

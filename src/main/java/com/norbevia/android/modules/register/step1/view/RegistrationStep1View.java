/*
 * Looks up each widget of the step-one registration screen once from the given Window and keeps it
 * in a final field. The constructor must run after the layout is set on the window, because
 * findViewById returns null for an id that is not present. The listeners, the binder and the view
 * helper share one instance and reach widgets only through its getters. That makes this class the
 * single mapping from layout ids to widget types.
 */
package com.norbevia.android.modules.register.step1.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbevia.android.R;

public class RegistrationStep1View {

    /**
     * The group wraps the error label: the helper writes text to the label and toggles the group's
     * visibility.
     */
    private final ViewGroup errorMessageViewGroup;
    private final TextView errorMessageTextView;
    private final EditText emailAddress;
    private final EditText emailAddressConfirm;
    /**
     * Kept so it can be hidden together with the title spinner when the title adapter is empty.
     */
    private final TextView titleLabel;
    private final Spinner title;
    private final EditText firstName;
    private final EditText lastName;
    private final EditText address1;
    private final EditText address2;
    private final EditText city;
    /**
     * Shown and hidden as a pair with the state/province spinner when the country changes.
     */
    private final TextView stateProvinceLabel;
    private final Spinner stateProvince;
    private final Spinner country;
    private final EditText postCode;
    private final EditText phone;
    private final EditText company;
    private final Spinner currency;
    /**
     * Kept so a failed submit can scroll back to the error label.
     */
    private final ScrollView scrollView;
    private final Button submit;
    private final ImageButton home;


    public RegistrationStep1View(Window window) {
        // Each cast fixes the widget type expected at that id; a different type in the layout
        // throws ClassCastException during construction.
        errorMessageViewGroup = (ViewGroup) window.findViewById(R.id.ll_validation_error_fragment);
        errorMessageTextView = (TextView) window.findViewById(R.id.lbl_error_message);

        address1 = (EditText) window.findViewById(R.id.txt_register_1_address1);
        address2 = (EditText) window.findViewById(R.id.txt_register_1_address2);
        city = (EditText) window.findViewById(R.id.txt_register_1_city);
        company = (EditText) window.findViewById(R.id.txt_register_1_company_name);
        country = (Spinner) window.findViewById(R.id.spinner_register_1_country);
        stateProvinceLabel = (TextView) window.findViewById(R.id.spinner_register_1_state_province_lbl);
        stateProvince = (Spinner) window.findViewById(R.id.spinner_register_1_state_province);
        emailAddress = (EditText) window.findViewById(R.id.txt_register_1_email_address);
        emailAddressConfirm = (EditText) window.findViewById(R.id.txt_register_1_email_address_confirm);
        firstName = (EditText) window.findViewById(R.id.txt_register_1_first_name);
        lastName = (EditText) window.findViewById(R.id.txt_register_1_last_name);
        phone = (EditText) window.findViewById(R.id.txt_register_1_phone_number);
        postCode = (EditText) window.findViewById(R.id.txt_register_1_post_code);
        titleLabel = (TextView) window.findViewById(R.id.spinner_register_1_title_lbl);
        title = (Spinner) window.findViewById(R.id.spinner_register_1_title);
        currency = (Spinner) window.findViewById(R.id.spinner_register_1_currency);

        scrollView = (ScrollView) window.findViewById(R.id.register_1_scroll_view);
        submit = (Button) window.findViewById(R.id.register_1_submit);
        // Its click listener is the GoHomeOnClickListener built by
        // RegistrationStep1ListenerFactory.
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
    }


    // GETTERS

    public ViewGroup getErrorMessageViewGroup() {
        return errorMessageViewGroup;
    }

    public TextView getErrorMessageTextView() {
        return errorMessageTextView;
    }

    public EditText getEmailAddress() {
        return emailAddress;
    }

    public EditText getEmailAddressConfirm() {
        return emailAddressConfirm;
    }

    public TextView getTitleLabel() {
        return titleLabel;
    }

    public Spinner getTitle() {
        return title;
    }

    public EditText getFirstName() {
        return firstName;
    }

    public EditText getLastName() {
        return lastName;
    }

    public EditText getAddress1() {
        return address1;
    }

    public EditText getAddress2() {
        return address2;
    }

    public EditText getCity() {
        return city;
    }

    public TextView getStateProvinceLabel() {
        return stateProvinceLabel;
    }

    public Spinner getStateProvince() {
        return stateProvince;
    }

    public Spinner getCountry() {
        return country;
    }

    public EditText getPostCode() {
        return postCode;
    }

    public EditText getPhone() {
        return phone;
    }

    public EditText getCompany() {
        return company;
    }

    public Spinner getCurrency() {
        return currency;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public Button getSubmit() {
        return submit;
    }

    public ImageButton getHome() {
        return home;
    }
}

/*
 * Holds the input widgets of the tablet sign-up's first page, found once by id from the page's
 * root view, plus two references set later: the next button and the step-one validator.
 * RegistrationFieldListener reads the widgets through the getters to validate and bind the page,
 * so setValidator must run before the page's first next tap.
 */
package com.norbevia.android.modules.tablet.authentication.signup.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norbevia.android.R;
import com.norbevia.android.modules.register.step1.presenter.validator.RegistrationStep1Validators;

/**
 * The widgets of the tablet sign-up's first page (e-mail, title, name, phone, country, currency),
 * looked up once from the page's view, with the action bar's next button and the page's
 * validator once the page has them.
 */
public class TabletSignUpPage1View {

    /**
     * Final and looked up once; a layout without one of these ids leaves that field null.
     */
    private final EditText emailField;
    private final Spinner titleSpinner;
    private final EditText firstNameField;
    private final EditText lastNameField;
    private final EditText phoneField;
    private final Spinner countrySpinner;
    private final Spinner currencySpinner;
    /**
     * Mutable, unlike the widgets: both are supplied after construction through the setters.
     */
    private Button nextButton;
    private RegistrationStep1Validators validator;

    /**
     * Each cast assumes the id belongs to a widget of that type; a mismatch throws a
     * ClassCastException here.
     */
    public TabletSignUpPage1View(View root) {
        emailField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page1_email);
        titleSpinner = (Spinner) root.findViewById(R.id.tab_aut_sig_p_signup_page1_title);
        firstNameField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page1_first_name);
        lastNameField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page1_last_name);
        phoneField = (EditText) root.findViewById(R.id.tab_aut_sig_p_signup_page1_phone);
        countrySpinner = (Spinner) root.findViewById(R.id.tab_aut_sig_p_signup_page1_country);
        currencySpinner = (Spinner) root.findViewById(R.id.tab_aut_sig_p_signup_page1_currency);
    }

    public EditText getEmailField() {
        return emailField;
    }

    public Spinner getTitleSpinner() {
        return titleSpinner;
    }

    public EditText getFirstNameField() {
        return firstNameField;
    }

    public EditText getLastNameField() {
        return lastNameField;
    }

    public EditText getPhoneField() {
        return phoneField;
    }

    public Spinner getCountrySpinner() {
        return countrySpinner;
    }

    public Spinner getCurrencySpinner() {
        return currencySpinner;
    }

    /**
     * Null until the page's menu has been prepared.
     */
    public Button getNextButton() {
        return nextButton;
    }

    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
    }

    /**
     * Null until setValidator is called.
     */
    public RegistrationStep1Validators getValidator() {
        return validator;
    }

    /**
     * A later call replaces the validator that the next tap uses.
     */
    public void setValidator(RegistrationStep1Validators validator) {
        this.validator = validator;
    }
}

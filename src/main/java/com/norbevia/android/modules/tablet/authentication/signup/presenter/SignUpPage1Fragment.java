/*
 * Runs the first page of the tablet sign-up form, and the host activity must implement
 * SignUpResultListener. onCreate builds the optional-field hint suffix, and onCreateView inflates
 * the layout, wraps it in TabletSignUpPage1View and fills in any email from the launching Intent.
 * onPrepareOptionsMenu binds the action bar next button and title, then attaches the validator and
 * field listener once a RegistrationContext has been set. populateForm fills the country, title
 * and currency spinners from the context's form data and marks the optional fields in their hints.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.modules.common.presenter.adapter.ArrayAdapterFactory;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.logic.modules.locale.POSService;
import com.norbevia.android.modules.register.step1.presenter.validator.RegistrationStep1Validators;
import com.norbevia.android.modules.register.step1.presenter.display.RegistrationErrorDisplay;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage1View;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpResultListener;
import com.norbevia.android.modules.tablet.common.activity.ActionBarMenuHandler;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.RegistrationFieldListener;

import java.util.Locale;

public class SignUpPage1Fragment extends HcomBaseFragment {

    /**
     * Created in bindViews from the inflated layout and null until onCreateView has run, so
     * populateForm and initHelpers need that to have happened first.
     */
    private TabletSignUpPage1View formView;
    private Button nextButton;
    private TextView actionBarTitle;
    private SignUpResultListener activityListener;

    /**
     * Set in onCreate to a space followed by the optional text in parentheses; populateForm reads
     * it, so it must run after onCreate.
     */
    private String hintSuffix;
    /**
     * Supplied by setRegistrationContext; while it is null, initHelpers attaches no validator or
     * field listener.
     */
    private RegistrationContext registrationContext;

    public void populateForm(RegistrationContext registrationContext) {

        FormData formData = registrationContext.getFormDataResult().getFormData();

        // Each spinner is filled only while it has no adapter, as judged by ObjectUtils.isEmpty,
        // so a repeated call leaves adapters already in place and the country already set
        // untouched.
        if (ObjectUtils.isEmpty(getFormView().getCountrySpinner().getAdapter())) {
            ArrayAdapter countryAdapter =
                    ArrayAdapterFactory.createAdapter(getActivity(), formData.getCountries());
            RegistrationErrorDisplay.setCountryAdapter(getFormView(), countryAdapter);

            // The default country comes from the locale of the current point of sale.
            Locale hcomLocale = POSService.getInstance().getLocalePOS().getHcomLocale();
            // A null lookup for either key leaves the current point of sale's country in place,
            // and the remap compares only the country part of the two locales.
            POS restOfAsia = POS.fromKey("REST_OF_ASIA_EN");
            // the Rest of Asia point of sale registers with the Hong Kong country
            if (restOfAsia != null && restOfAsia.getHcomLocale().getCountry().equals(hcomLocale.getCountry())) {
                POS hongKong = POS.fromKey("HONG_KONG_EN");
                hcomLocale = hongKong != null ? hongKong.getHcomLocale() : hcomLocale;
            }
            RegistrationErrorDisplay.setCountry(getFormView(), hcomLocale.getCountry());
        }
        if (ObjectUtils.isEmpty(getFormView().getTitleSpinner().getAdapter())) {
            ArrayAdapter titleAdapter = ArrayAdapterFactory.createAdapter(getActivity(), formData.getTitles());
            RegistrationErrorDisplay.setTitleAdapter(getFormView(), titleAdapter);
        }
        if (ObjectUtils.isEmpty(getFormView().getCurrencySpinner().getAdapter())) {
            ArrayAdapter currencyAdapter =
                    ArrayAdapterFactory.createAdapter(getActivity(), formData.getCurrencies());
            RegistrationErrorDisplay.setCurrencyAdapter(getFormView(), currencyAdapter);
        }
        // Only the first name hint is checked for the suffix, but all three hints are extended
        // together, so repeated calls append the suffix once.
        if (!getFormView().getFirstNameField().getHint().toString().contains(hintSuffix)) {
            getFormView().getFirstNameField().setHint(getFormView().getFirstNameField().getHint() + hintSuffix);
            getFormView().getLastNameField().setHint(getFormView().getLastNameField().getHint() + hintSuffix);
            getFormView().getPhoneField().setHint(getFormView().getPhoneField().getHint() + hintSuffix);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActionBarMenuHandler.handleOptionsItem(item, getBaseActivity());
    }

    private void initHelpers() {

        if (registrationContext != null) {
            RegistrationErrorDisplay.setValidator(getFormView(),
                    RegistrationStep1Validators.create(registrationContext, getFormView()));

            RegistrationErrorDisplay.setFieldListener(getFormView(),
                    new RegistrationFieldListener(getActivity(), activityListener, registrationContext, getFormView()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because getString needs the fragment attached, which is not yet true when
        // fields are initialized.
        hintSuffix = " (" + getString(R.string.tab_reg_st1_p_optional) + ")";
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_aut_sig_p_signup_page1, container, false);

        bindViews(view);
        // nextButton is still null here unless the options menu was prepared earlier;
        // bindMenuViews calls updateNextButton again once the button exists.
        updateNextButton();

        return view;
    }

    private void bindViews(View view) {
        formView = new TabletSignUpPage1View(view);

        String emailAddress = getActivity().getIntent().getStringExtra(IntentExtraKey.SIGN_IN_EMAIL_ADDRESS.getKey());

        if (ObjectUtils.isNotEmpty(emailAddress)) {
            getFormView().getEmailField().setText(emailAddress);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time so that activityListener can be used later without a type check.
        if (!(activity instanceof SignUpResultListener)) {
            throw new RuntimeException("Parent activity should implement " + SignUpResultListener.class.getSimpleName());
        }

        activityListener = (SignUpResultListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        getBaseActivity().getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_CREATE_ACCOUNT_STEP_1)
                        .build());
    }

    public TabletSignUpPage1View getFormView() {
        return formView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        bindMenuViews(menu);
    }

    private void bindMenuViews(Menu menu) {
        // The next button lives inside the menu item's action view, so it can only be found once
        // the options menu is prepared.
        nextButton = (Button) menu.findItem(R.id.tab_sig_p_act_next_button).getActionView()
                .findViewById(R.id.tab_aut_sig_p_next_button);

        final View actionBarView =  getBaseActivity().getSupportActionBar().getCustomView();

        nextButton.setEnabled(true);

        actionBarTitle =(TextView)actionBarView.findViewById(R.id.tab_aut_sig_p_actionbar_title);
        actionBarTitle.setText(R.string.tab_reg_st1_p_actionbar_title);

        // Passes the newly found button to the form view, then wires the validator and field
        // listener, both of which need formView and registrationContext.
        updateNextButton();
        initHelpers();
    }

    private void updateNextButton() {

        // Guards the case where the menu is prepared before onCreateView has created formView.
        if (formView != null) {
            formView.setNextButton(nextButton);
        }
    }

    /**
     * Must be called before the options menu is prepared for initHelpers to wire validation.
     */
    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }
}

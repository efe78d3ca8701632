package com.norbevia.android.modules.register.step1.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.model.locale.POS;
import com.norbevia.android.modules.common.presenter.adapter.ArrayAdapterFactory;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.locale.manager.LocaleManager;
import com.norbevia.android.modules.register.confirmation.presenter.RegistrationConfirmationActivity;
import com.norbevia.android.modules.register.step1.view.RegistrationFormView;
import com.norbevia.android.modules.register.step1.presenter.task.RegistrationFormDataTask;
import com.norbevia.android.modules.register.step1.presenter.error.ErrorMapper;
import com.norbevia.android.modules.register.step1.presenter.listener.RegistrationListenerFactory;
import com.norbevia.android.modules.register.step1.presenter.display.RegistrationErrorDisplay;
import com.norbevia.android.modules.registration.model.common.RegistrationContext;
import com.norbevia.android.modules.registration.model.formdata.FormData;
import com.norbevia.android.modules.registration.model.formdata.FormDataResult;
import com.norbevia.android.modules.registration.model.registration.local.RegistrationParameters;
import com.norbevia.android.modules.registration.model.registration.local.RegistrationResult;
import com.norbevia.android.modules.registration.model.registration.remote.RegistrationRemoteResult;

/**
 * First registration step. It loads form data, fills the form, and sends the next screen's result
 * either on to confirmation or back to this form as errors.
 */
public class RegistrationStep1Activity extends HcomBaseActivity implements AsyncTaskObserver<FormDataResult> {

	private RegistrationFormView formView;
	private RegistrationContext registrationContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the listeners in bindPresenters capture registrationContext and formView,
		// so both must exist first.
		initRegistrationContext();
		initView();
		bindPresenters();
		// Runs asynchronously, and the outcome arrives in onResult or onCancel.
		loadFormData();
		ActionBarUtils.setTitle(getSupportActionBar(), R.string.create_account_page_title);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.reg_st1_p_registrationstep1;
	}

	@Override
	public void onResult(FormDataResult result) {
		// Stored before branching because populateForm reads the form data back from the context.
		registrationContext.setFormDataResult(result);

		if (!result.isSuccessful()) {
			showErrorDialog();
		} else {
			populateForm();
		}
	}

	@Override
	public void onCancel() {
		// Without form data the form cannot be filled, so the screen closes.
		closeScreen();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 is handled. Code 10 opens confirmation, 11 carries a registration
		// result whose errors are shown here, and anything else is ignored.
		if (requestCode != 0) {
			return;
		}

		switch (resultCode) {
			case 10:
				openConfirmation(data);
				break;
			case 11:
				handleRegistrationResult(data);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final SiteCatalystReportParameterBuilder siteCatalystReportParameterBuilder = new SiteCatalystReportParameterBuilder();
		getSiteCatalystReporter().report(
				siteCatalystReportParameterBuilder.setPagename(SiteCatalystPagename.CREATE_ACCOUNT_STEP_1).build());
	}

	private void initRegistrationContext() {
		registrationContext = new RegistrationContext();
		registrationContext.setRegistrationParameters(new RegistrationParameters());
	}

	private void bindPresenters() {
		RegistrationErrorDisplay.setFieldListeners(formView, RegistrationListenerFactory.createFieldListeners(registrationContext, formView));
		RegistrationErrorDisplay.setSubmitListeners(formView,
				RegistrationListenerFactory.createSubmitListeners(this, registrationContext, formView));
	}

	private void initView() {
		this.formView = new RegistrationFormView(getWindow());

		// Prefills the email passed from sign-in, if there is one.
		String email = getIntent().getStringExtra(IntentExtraKey.SIGN_IN_EMAIL_ADDRESS.getKey());
		if (ObjectUtils.isNotNull(email)) {
			formView.getEmailEditText().setText(email);
		}
	}

	private void loadFormData() {
		AsyncTaskRunner.execute(new RegistrationFormDataTask(this, this, true), new Void[0]);
	}

	private void populateForm() {
		FormData formData = registrationContext.getFormDataResult().getFormData();
		ArrayAdapter countriesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getCountries());
		RegistrationErrorDisplay.setCountryAdapter(formView, countriesAdapter);

		// prefill country
		String defaultCountry = LocaleManager.getInstance().getCurrentLocale().getHcomLocale().getCountry();

		// When the current country matches the REST_OF_ASIA_EN point of sale, the HONG_KONG_EN
		// country is preselected instead. If either key is unknown, the current country stays.
		final POS restOfAsiaPos = POS.fromKey("REST_OF_ASIA_EN");

		if (restOfAsiaPos != null && restOfAsiaPos.getHcomLocale().getCountry().equals(defaultCountry)) {
			final POS hongKongPos = POS.fromKey("HONG_KONG_EN");
			if (hongKongPos != null) {
				defaultCountry = hongKongPos.getHcomLocale().getCountry();
			}
		}

		// A null or empty country falls back to "US".
		if (ObjectUtils.isNullOrEmpty(defaultCountry)) {
			defaultCountry = "US";
		}
		RegistrationErrorDisplay.setSelectedCountry(formView, defaultCountry);

		ArrayAdapter titlesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getTitles());
		RegistrationErrorDisplay.setTitleAdapter(formView, titlesAdapter);

		ArrayAdapter currenciesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getCurrencies());
		RegistrationErrorDisplay.setCurrencyAdapter(formView, currenciesAdapter);
	}

	private void handleRegistrationResult(Intent data) {
		RegistrationResult registrationResult = (RegistrationResult) data.getSerializableExtra("result");

		registrationContext.setRegistrationResult(registrationResult);

		RegistrationRemoteResult remoteResult = registrationResult.getRegistrationRemoteResult();
		// Remote errors are mapped onto form fields. Without a remote result only the generic
		// error dialog appears.
		if (remoteResult != null) {
			RegistrationErrorDisplay.showErrors(this, ErrorMapper.mapErrors(remoteResult.getErrors()));
		} else {
			showErrorDialog();
		}
	}

	private void openConfirmation(Intent data) {
		// Forwards the context under the same "model" key the confirmation screen reads.
		RegistrationContext context = (RegistrationContext) data.getSerializableExtra("model");

		Intent intent = new Intent();
		intent.putExtra("model", context);
		intent.setClass(getApplicationContext(), RegistrationConfirmationActivity.class);

		startActivity(intent);

		// Finishes after starting confirmation so this form leaves the back stack.
		closeScreen();
	}

	private void closeScreen() {
		finish();
	}

	private void showErrorDialog() {
		new DialogPresenter().show((Activity) this, true);
	}

}

/*
 * Runs the first registration screen. It creates an empty RegistrationContext, builds the form
 * (prefilling an e-mail passed in the intent), binds listeners that share that context and view,
 * then loads form data asynchronously. A valid FormDataResult fills the country, title and
 * currency pickers, an invalid one shows an error dialog, and a cancelled load closes the screen.
 * Results for request code 0 come back through onActivityResult: code 10 hands a registration
 * context on to the confirmation screen, and code 11 carries a RegistrationResult whose errors are
 * shown on the form. Each resume reports the step-one analytics page.
 */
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
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.modules.common.presenter.adapter.ArrayAdapterFactory;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.logic.modules.locale.POSService;
import com.norbevia.android.modules.register.confirmation.presenter.RegistrationConfirmationActivity;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.android.modules.register.step1.presenter.asynctask.FormDataPopulatorAsyncTask;
import com.norbevia.android.modules.register.step1.presenter.error.Step1ErrorMessageBuilder;
import com.norbevia.android.modules.register.step1.presenter.listener.RegistrationStep1ListenerFactory;
import com.norbevia.android.modules.register.step1.presenter.viewhelper.RegistrationStep1ViewHelper;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;

public class RegistrationStep1Activity extends HcomBaseActivity implements AsyncTaskObserver<FormDataResult> {

	private RegistrationStep1View formView;
	private RegistrationContext registrationContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The context and the view must exist before bindPresenters, because the listener factory
		// receives both. Loading starts last, so its result finds the view ready.
		initRegistrationContext();
		initView();
		bindPresenters();
		// Runs asynchronously, and the outcome arrives in asyncTaskFinished or asyncTaskCancelled.
		loadFormData();
		ActionBarUtils.setTitle(getSupportActionBar(), R.string.create_account_page_title);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.reg_st1_p_registrationstep1;
	}

	@Override
	public void asyncTaskFinished(FormDataResult result) {
		// Stored before the validity check, so populateForm and the listeners holding this context
		// can read it back.
		registrationContext.setFormDataResult(result);

		if (!result.hasValidFormData()) {
			showErrorDialog();
		} else {
			populateForm();
		}
	}

	@Override
	public void asyncTaskCancelled() {
		// A cancelled load leaves no form data, so the screen is closed.
		closeScreen();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 is handled; for other codes the method returns once the base class
		// has seen the result.
		if (requestCode != 0) {
			return;
		}

		// 10 forwards the returned context to the confirmation screen, 11 shows the returned
		// RegistrationResult, and any other code does nothing.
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
		RegistrationStep1ViewHelper.setCountryListener(formView, RegistrationStep1ListenerFactory.getCountrySelectedListener(registrationContext, formView));
		RegistrationStep1ViewHelper.setSubmitListener(formView,
				RegistrationStep1ListenerFactory.getSubmitListener(this, registrationContext, formView));
		RegistrationStep1ViewHelper.setHomeListener(formView, RegistrationStep1ListenerFactory.getHomeListener());
	}

	private void initView() {
		this.formView = new RegistrationStep1View(getWindow());

		// The e-mail extra is optional; without it the field is left as it is.
		String email = getIntent().getStringExtra(IntentExtraKey.SIGN_IN_EMAIL_ADDRESS.getKey());
		if (ObjectUtils.isNotNull(email)) {
			formView.getEmailAddress().setText(email);
		}
	}

	private void loadFormData() {
		AsyncTaskRunner.execute(new FormDataPopulatorAsyncTask(this, this, true), false, new Void[0]);
	}

	private void populateForm() {
		FormData formData = registrationContext.getFormDataResult().getFormData();
		ArrayAdapter countriesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getCountries());
		RegistrationStep1ViewHelper.setCountryAdapter(formView, countriesAdapter);

		// prefill country
		String defaultCountry = POSService.getInstance().getLocalePOS().getHcomLocale().getCountry();

		// A REST_OF_ASIA_EN locale is shown with Hong Kong preselected: when the local POS country
		// equals REST_OF_ASIA_EN's country, HONG_KONG_EN's country is selected instead. If either
		// key lookup returns null, the local country is kept.
		final POS restOfAsiaPos = POS.fromKey("REST_OF_ASIA_EN");

		if (restOfAsiaPos != null && restOfAsiaPos.getHcomLocale().getCountry().equals(defaultCountry)) {
			final POS hongKongPos = POS.fromKey("HONG_KONG_EN");
			if (hongKongPos != null) {
				defaultCountry = hongKongPos.getHcomLocale().getCountry();
			}
		}

		// A null or empty country from the POS falls back to "US".
		if (ObjectUtils.isNullOrEmpty(defaultCountry)) {
			defaultCountry = "US";
		}
		RegistrationStep1ViewHelper.setSelectedCountry(formView, defaultCountry);

		ArrayAdapter titlesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getTitles());
		RegistrationStep1ViewHelper.setTitleAdapter(formView, titlesAdapter);

		ArrayAdapter currenciesAdapter = ArrayAdapterFactory.createAdapter(this, formData.getCurrencies());
		RegistrationStep1ViewHelper.setCurrencyAdapter(formView, currenciesAdapter);
	}

	private void handleRegistrationResult(Intent data) {
		// The "result" extra is cast directly, so it must hold a RegistrationResult. The result is
		// also stored in the shared context.
		RegistrationResult registrationResult = (RegistrationResult) data.getSerializableExtra("result");

		registrationContext.setRegistrationResult(registrationResult);

		RegistrationRemoteResult remoteResult = registrationResult.getRegistrationRemoteResult();
		// Remote errors go to the form's global error message. With no remote result there is
		// nothing to show on the form, so the error dialog appears instead.
		if (remoteResult != null) {
			RegistrationStep1ViewHelper.setGlobalErrorMessage(formView, Step1ErrorMessageBuilder.getGlobalErrorMessage(remoteResult.getErrors()));
		} else {
			showErrorDialog();
		}
	}

	private void openConfirmation(Intent data) {
		// The context returned by the previous screen is re-wrapped under the same "model" key
		// that RegistrationConfirmationActivity reads.
		RegistrationContext context = (RegistrationContext) data.getSerializableExtra("model");

		Intent intent = new Intent();
		intent.putExtra("model", context);
		intent.setClass(getApplicationContext(), RegistrationConfirmationActivity.class);

		startActivity(intent);

		// Finishing after starting the confirmation removes this form from the back stack, so Back
		// from the confirmation screen cannot return to it.
		closeScreen();
	}

	private void closeScreen() {
		finish();
	}

	private void showErrorDialog() {
		new DialogPresenter().show((Activity) this);
	}

}

/*
 * Drives a two-page tablet sign-up flow inside one fragment container, with a single
 * RegistrationContext shared by both page fragments and the form-data loader. onCreate reuses
 * fragments found by tag or creates them. initFragments then adds page 1, builds a fresh context
 * and starts the loader, whose onResult fills page 1. Page 1 calls showSecondPage to stack page 2
 * on top with a back-stack entry, and back removes it and refills page 1 from the same context. A
 * finished registration arrives through onRegistrationContextReady, which returns to page 1 and
 * then shows an error dialog.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.common.presenter.listener.CloseListener;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.register.step1.presenter.dialog.ErrorDialogFragment;
import com.norbevia.android.modules.register.step1.presenter.error.RegistrationErrorMapper;
import com.norbevia.android.modules.register.step1.presenter.task.FormDataLoaderTask;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpNavigationListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpResultListener;
import com.norbevia.android.util.ActionBarUtils;

public class TabletSignUpActivity extends HcomBaseActivity implements ResultCallback<FormDataResult>, CloseListener,
		SignUpNavigationListener, SignUpResultListener {

	private SignUpPage1Fragment page1Fragment;
	private SignUpPage2Fragment page2Fragment;

	private FragmentManager fragmentManager;
	private RegistrationContext registrationContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		// Fragments are looked up by their simple class name, the same tag used when adding them,
		// so a recreated activity reuses the instances the FragmentManager restored instead of
		// adding duplicates.
		page1Fragment = (SignUpPage1Fragment) fragmentManager.findFragmentByTag(SignUpPage1Fragment.class.getSimpleName());
		if (page1Fragment == null) {
			page1Fragment = new SignUpPage1Fragment();
		}
		page2Fragment = (SignUpPage2Fragment) fragmentManager.findFragmentByTag(SignUpPage2Fragment.class.getSimpleName());
		if (page2Fragment == null) {
			page2Fragment = new SignUpPage2Fragment();
		}
		// Must run after both fields are set, because it checks page1Fragment.isAdded() to decide
		// whether page 1 still has to be added.
		initFragments();
		ActionBarUtils.setTitle(getSupportActionBar(), R.string.create_account_page_title);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tab_aut_sig_p_signup;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tab_sig_p_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After super has handled back, page 1 is refilled from the shared context when page 2
		// isn't visible, so values entered on either page stay on page 1, and the menu is rebuilt
		// for the page now shown.
		if (!page2Fragment.isVisible()) {
			page1Fragment.populateForm(registrationContext);
			page1Fragment.setRegistrationContext(registrationContext);

			invalidateOptionsMenu();
		}
	}

	@Override
	public void onRegistrationContextReady(RegistrationContext registrationContext) {
		this.registrationContext = registrationContext;

		// Goes back to page 1 first, so the dialog from handleRegistrationResult appears over page
		// 1 rather than page 2.
		onBackPressed();
		handleRegistrationResult(registrationContext.getRegistrationResult());
	}

	@Override
	public void showSecondPage(RegistrationContext registrationContext) {
		this.registrationContext = registrationContext;
		page2Fragment.setRegistrationContext(registrationContext);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Uses add rather than replace, so page 1 stays in the container underneath, and the
		// back-stack entry lets back remove page 2 alone.
		transaction.add(R.id.tab_acc_p_signupdialogfragmentcontainer, page2Fragment, SignUpPage2Fragment.class.getSimpleName());
		transaction.addToBackStack(SignUpPage1Fragment.class.getSimpleName());
		transaction.commit();

		invalidateOptionsMenu();
	}

	@Override
	public void onResult(FormDataResult result) {
		// The result is stored on the context before the validity check, so it is kept even when
		// invalid; this relies on initRegistrationContext having run before loadFormData.
		registrationContext.setFormDataResult(result);
		if (!result.hasValidFormData()) {
			showErrorDialog();
		} else {
			page1Fragment.populateForm(registrationContext);
			page1Fragment.setRegistrationContext(registrationContext);
			invalidateOptionsMenu();
		}
	}

	@Override
	public void onClose() {
		finish();
	}

	public void finishWithResult() {
		// custom result code for the caller
		setResult(53482);
		finish();
	}

	@Override
	public void onCancelled() {
		finish();
	}

	private void loadFormData() {
		// The activity is both the context and the ResultCallback, so the loaded data comes back
		// through onResult.
		TaskExecutor.execute(new FormDataLoaderTask(this, this, true), new Void[0]);
	}

	private void initRegistrationContext() {
		registrationContext = new RegistrationContext();
		registrationContext.setRegistrationParameters(new RegistrationParameters());
	}

	private void setupActionBar() {
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View actionBarCustomView = inflater.inflate(R.layout.tab_aut_sig_p_signup_actionbar_layout, null, false);
		getSupportActionBar().setCustomView(actionBarCustomView);
	}

	private FragmentTransaction initFragments() {
		final FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (!page1Fragment.isAdded()) {
			transaction.add(R.id.tab_acc_p_signupdialogfragmentcontainer, page1Fragment, SignUpPage1Fragment.class.getSimpleName());
		}

		// A new context is built on every onCreate, recreation included, and it has to exist
		// before loadFormData because onResult writes into it.
		initRegistrationContext();
		loadFormData();

		setupActionBar();

		transaction.commit();

		return transaction;
	}

	private void handleRegistrationResult(RegistrationResult registrationResult) {
		RegistrationRemoteResult remoteResult = registrationResult.getRegistrationRemoteResult();
		// With a remote result, its errors are mapped and shown in an ErrorDialogFragment; without
		// one, only the generic dialog appears. getRegistrationResult() must not be null here.
		if (remoteResult != null) {
			ErrorDialogFragment.show(this, RegistrationErrorMapper.map(remoteResult.getErrors()));
		} else {
			showErrorDialog();
		}

	}

	private void showErrorDialog() {
		new DialogPresenter().show(this);
	}

}

package com.norbevia.android.modules.register.confirmation.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder2;
import com.norbevia.android.modules.common.navigation.navigator.ReservationsNavigator;
import com.norbevia.android.modules.common.navigation.listener.BackNavigationListener;
import com.norbevia.android.modules.common.navigation.listener.CloseNavigationListener;
import com.norbevia.android.modules.common.navigation.drawer.DrawerNavigationListener;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.loyalty.feature.LoyaltyFeature;
import com.norbevia.android.modules.register.confirmation.view.RegistrationConfirmationView;
import com.norbevia.android.modules.register.confirmation.presenter.binder.RegistrationConfirmationBinder;
import com.norbevia.android.modules.registration.model.common.RegistrationContext;
import com.norbevia.android.modules.registration.model.registration.local.RegistrationParameters;
import com.norbevia.android.modules.reservation.error.ReservationErrorHandler;
import com.norbevia.android.modules.reservation.list.model.form.ReservationFormResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen shown after registration succeeds. It reads the RegistrationContext passed under "model"
 * and reports account creation to analytics.
 */
public class RegistrationConfirmationActivity extends HcomBaseActivity implements AsyncTaskObserver<ReservationFormResult> {

	private RegistrationConfirmationView confirmationView;
	private RegistrationContext registrationContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because setupViews and the tracking in onResume both read
		// registrationContext.
		readRegistrationContext();
		setupViews();
		setupListeners();
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.reg_con_p_registrationconfirmation;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports on every resume, so coming back to this screen sends the success page again.
		trackAccountCreated();
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen. It navigates with FLAG_ACTIVITY_SINGLE_TOP, which
		// reuses the target if it is already on top instead of stacking another copy.
		new NavigationBuilder2()
			.fromActivity(this)
			.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			.navigate();
	}

	@Override
	public void onResult(ReservationFormResult reservationFormResult) {
		// Errors are shown on this screen, while a result without errors opens the reservations
		// with its reservation result.
		if (reservationFormResult.hasErrors()) {
			new ReservationErrorHandler(this).showErrors(reservationFormResult.getErrors(),
					reservationFormResult.getRemoteResult().getErrorObject());
		} else {
			new ReservationsNavigator(this).setReservationResult(reservationFormResult.getRemoteResult().getReservationResult()).navigate();
		}
	}

	/**
	 * Nothing to undo when the task is cancelled.
	 */
	@Override
	public void onCancel() {

	}

	private void readRegistrationContext() {
		Intent intent = getIntent();

		// This key must match the one RegistrationStep1Activity uses when it starts this screen.
		registrationContext = (RegistrationContext) intent.getSerializableExtra("model");
	}

	private void setupViews() {
		confirmationView = new RegistrationConfirmationView(getWindow());

		RegistrationParameters parameters = registrationContext.getRegistrationParameters();
		// Rewards details are shown only when the loyalty feature is enabled.
		RegistrationConfirmationBinder.bindDetails(confirmationView, parameters.isEmailSignUp(),
				parameters.isWelcomeRewards() && LoyaltyFeature.isEnabled());
	}

	private void setupListeners() {
		RegistrationConfirmationBinder.bindDrawer(confirmationView, new DrawerNavigationListener(this));
		RegistrationConfirmationBinder.bindBack(confirmationView, new BackNavigationListener(this));
		RegistrationConfirmationBinder.bindClose(confirmationView, new CloseNavigationListener(this));
	}

	private void trackAccountCreated() {
		// A null value sends the event without data. Account creation carries the account number
		// as its single value.
		Map<String, String[]> siteCatalystEvents = new HashMap<String, String[]>();

		if (ObjectUtils.isNotNull(registrationContext.getRegistrationParameters()) && registrationContext.getRegistrationParameters().isEmailSignUp()) {
			siteCatalystEvents.put(SiteCatalystEvent.EMAIL_SIGNUP, null);
		}
		if (ObjectUtils.isNotNull(registrationContext.getRegistrationParameters()) &&
				registrationContext.getRegistrationParameters().isWelcomeRewards()) {
			siteCatalystEvents.put(SiteCatalystEvent.WELCOME_REWARDS_STANDALONE_REGISTRATION, null);
		}
		if (ObjectUtils.isNotNull(registrationContext.getAccountNumber())) {
			final String loyaltyAccountNumber = registrationContext.getAccountNumber();
			final String[] accountNumberAsArray = { loyaltyAccountNumber };
			siteCatalystEvents.put(SiteCatalystEvent.ACCOUNT_CREATION, accountNumberAsArray);
		}
		final SiteCatalystReportParameterBuilder siteCatalystReportParameterBuilder = new SiteCatalystReportParameterBuilder();
		getSiteCatalystReporter().report(
				siteCatalystReportParameterBuilder.setPagename(SiteCatalystPagename.CREATE_ACCOUNT_SUCCESS).setEvents(siteCatalystEvents)
						.build());
	}
}

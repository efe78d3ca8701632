/*
 * Shows the screen that follows a registration. onCreate reads the RegistrationContext passed
 * under the "model" extra, then builds the view from its parameters and wires four navigation
 * buttons. Each resume reports a create-account-success analytics page, with events taken from
 * that context. Back always leads home. A ReservationFormResult delivered to asyncTaskFinished
 * either opens an error dialog or loads the trips list.
 */
package com.norbevia.android.modules.register.confirmation.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartReservationsActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartSearchActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartWrSummaryListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.register.confirmation.view.RegistrationConfirmationView;
import com.norbevia.android.modules.register.confirmation.presenter.viewhelper.RegistrationConfirmationViewHelper;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.ui.common.navigation.HomeNavigator;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

import java.util.HashMap;
import java.util.Map;

public class RegistrationConfirmationActivity extends HcomBaseActivity implements AsyncTaskObserver<ReservationFormResult> {

	private RegistrationConfirmationView confirmationView;
	private RegistrationContext registrationContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: setupViews, and later trackAccountCreated, read registrationContext, so
		// it must be read first.
		readRegistrationContext();
		setupViews();
		setupListeners();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.reg_con_p_registrationconfirmation;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported on every resume, so each return to this screen sends the report again.
		trackAccountCreated();
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen: it goes to the home screen (the registration form has
		// left the back stack).
		HomeNavigator.navigateHome(this);
	}

	@Override
	public void asyncTaskFinished(ReservationFormResult reservationFormResult) {
		// Errors are shown on this screen, while a result without errors opens the reservations
		// (the trips list, which shows the user's reservations).
		if (reservationFormResult.hasError()) {
			new DialogPresenter().show(this);
		} else {
			new TripsListLoader(this).load();
		}
	}

	@Override
	public void asyncTaskCancelled() {

	}

	private void readRegistrationContext() {
		Intent intent = getIntent();

		// The key must match the one RegistrationStep1Activity writes when it opens this screen. A
		// missing extra leaves the context null.
		registrationContext = (RegistrationContext) intent.getSerializableExtra("model");
	}

	private void setupViews() {
		// Built from the activity window, after the layout given by getLayoutResId has been set up
		// by the base class in super.onCreate.
		confirmationView = new RegistrationConfirmationView(getWindow());

		RegistrationParameters parameters = registrationContext.getRegistrationParameters();
		// The thank-you shows for an e-mail sign-up, the rewards details for a new rewards member.
		RegistrationConfirmationViewHelper.initView(confirmationView, parameters.isEmailCoupons(),
				parameters.isWr());
	}

	private void setupListeners() {
		RegistrationConfirmationViewHelper.setFindHotelListener(confirmationView, new StartSearchActivityListener());
		RegistrationConfirmationViewHelper.setWelcomeRewardsListener(confirmationView, new StartWrSummaryListener());
		RegistrationConfirmationViewHelper.setYourReservationsListener(confirmationView, new StartReservationsActivityListener(this));
		RegistrationConfirmationViewHelper.setHomeListener(confirmationView, new GoHomeOnClickListener());
	}

	private void trackAccountCreated() {
		// Maps each event to its values; null marks an event sent without a value.
		Map<SiteCatalystEvent, String[]> siteCatalystEvents = new HashMap<SiteCatalystEvent, String[]>();

		// The parameters are null-checked and the two flags are tested independently, so both
		// events can be sent together.
		if (ObjectUtils.isNotNull(registrationContext.getRegistrationParameters()) && registrationContext.getRegistrationParameters().isEmailCoupons()) {
			siteCatalystEvents.put(SiteCatalystEvent.EMAIL_SIGNUP, null);
		}
		if (ObjectUtils.isNotNull(registrationContext.getRegistrationParameters()) &&
				registrationContext.getRegistrationParameters().isWr()) {
			siteCatalystEvents.put(SiteCatalystEvent.WELCOME_REWARDS_STANDALONE_REGISTRATION, null);
		}
		if (ObjectUtils.isNotNull(registrationContext.getAccountNumber())) {
			final String loyaltyAccountNumber = registrationContext.getAccountNumber();
			// The account number travels as the single value of the ACCOUNT_CREATION event.
			final String[] accountNumberAsArray = { loyaltyAccountNumber };
			siteCatalystEvents.put(SiteCatalystEvent.ACCOUNT_CREATION, accountNumberAsArray);
		}
		// Example: with email coupons and rewards both set and an account number present, three
		// events go out in one report under CREATE_ACCOUNT_SUCCESS. With none of them, the page is
		// reported with an empty event map.
		final SiteCatalystReportParameterBuilder siteCatalystReportParameterBuilder = new SiteCatalystReportParameterBuilder();
		getSiteCatalystReporter().report(
				siteCatalystReportParameterBuilder.setPagename(SiteCatalystPagename.CREATE_ACCOUNT_SUCCESS).setEvents(siteCatalystEvents)
						.build());
	}
}

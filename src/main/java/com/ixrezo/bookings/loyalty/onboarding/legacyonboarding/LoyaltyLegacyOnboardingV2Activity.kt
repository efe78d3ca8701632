/*
 * Shows a loyalty onboarding screen once its data loads, and reroutes the user when they log in or
 * close sign-in. onCreate builds the view model first, because both login listeners and the data
 * collector read it. The two login subscriptions are added to compositeDisposable, while fetch
 * results are collected in lifecycleScope. An error result ends onboarding through the controller
 * and finishes the activity. A success with data renders the Compose screen and records that it
 * was seen, and tapping through calls onSectionEnd and finishes.
 */
package com.ixrezo.bookings.loyalty.onboarding.legacyonboarding

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.androidcommon.viewmodel.ViewModelFactory
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.loyalty.onboarding.OnboardingController
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.bookings.platformfeatures.user.UserLoginClosedListener
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.utils.navigation.NavUtils
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.util.notNullAndObservable
import dagger.hilt.android.AndroidEntryPoint
import ek2.b_2
import el2.a_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import rc.LegacyOnboardingData

@AndroidEntryPoint
class LoyaltyLegacyOnboardingV2Activity : Hilt_LoyaltyLegacyOnboardingV2Activity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var userLoginStateChangedModel: UserLoginStateChangeListener

    @Inject
    lateinit var userLoginClosedListener: UserLoginClosedListener

    @Inject
    lateinit var contextInputProvider: BexApiContextInputProvider

    @Inject
    lateinit var loyaltyLegacyOnboardingSharedPreferencesHelper: LoyaltyLegacyOnboardingSharedPreferencesHelper

    @Inject
    lateinit var onboardingController: OnboardingController

    @Inject
    lateinit var signInLauncher: SignInLauncher

    @Inject
    lateinit var onboardingActivityViewModelProvider: a_2<LoyaltyLegacyOnboardingViewModel>

    var loyaltyLegacyOnboardingActivityViewModel: LoyaltyLegacyOnboardingViewModel by notNullAndObservable()

    /**
     * Holds the subscriptions from both login listeners, which are added to it with addTo.
     */
    val compositeDisposable = b_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the listeners subscribe and before collection starts, since
        // every callback below reads this property.
        loyaltyLegacyOnboardingActivityViewModel = viewModelFactory.newViewModel(this, onboardingActivityViewModelProvider)
        setupUserCloserListener()
        setUpLoginStateChangeListener()

        lifecycleScope.launch {
            // This block runs again each time the activity returns to STARTED, which repeats the
            // data fetch.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The fetch is started before collection, so the result it produces reaches the
                // collector below.
                loyaltyLegacyOnboardingActivityViewModel.fetchLegacyOnboardingData()
                loyaltyLegacyOnboardingActivityViewModel.loyaltyLegacyOnboardingGettingStartedObservable
                    .collect {
                        // Loading is ignored, so whatever content is already on screen stays until
                        // a final result arrives.
                        when (it) {
                            is EGResult.Loading -> {
                            }
                            is EGResult.Error -> {
                                onboardingController.onOnboardingTerminated(this@LoyaltyLegacyOnboardingV2Activity)
                                finish()
                            }
                            is EGResult.Success -> {
                                // A success with null data shows nothing and does not mark
                                // onboarding as seen.
                                it.data?.let { data ->
                                    showLegacyOnboardingScreen(data, onClick = {
                                        onboardingController.onSectionEnd(this@LoyaltyLegacyOnboardingV2Activity)
                                        finish()
                                    })
                                    // Runs on every success with data, including the ones from
                                    // refetches, so the flag is written again each time.
                                    loyaltyLegacyOnboardingSharedPreferencesHelper.storeLoyaltyLegacyOnboardingWasSeen()
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun navigateToRaf() {
        NavUtils.startShortJourneyConfirmationActivity(this, "")
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    internal fun setUpLoginStateChangeListener() {
        // distinct drops repeated values across the whole stream, not just consecutive ones, and
        // the filter keeps only true. Together they let at most one logged-in event through per
        // subscription, so this reroute fires once at most.
        userLoginStateChangedModel.userLoginStateChanged
            .distinct()
            .filter { it }
            .subscribe { _ ->
                if (loyaltyLegacyOnboardingActivityViewModel.shouldRouteToShortJourney()) {
                    navigateToRaf()
                }
            }.addTo(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    internal fun setupUserCloserListener() {
        // Every close event reroutes, either to the short-journey confirmation or back to the
        // launch screen.
        userLoginClosedListener.closed
            .subscribe { _ ->
                if (loyaltyLegacyOnboardingActivityViewModel.shouldRouteToShortJourneySignInClosed()) {
                    NavUtils.startShortJourneyConfirmationActivity(this, "")
                } else {
                    // Uses baseContext rather than the activity as the starting context.
                    NavUtils.goToLaunchScreen(baseContext)
                }
            }
            .addTo(compositeDisposable)
    }

    @VisibleForTesting
    internal fun showLegacyOnboardingScreen(data: LegacyOnboardingData, onClick: () -> Unit) {
        // Each success replaces the whole composition, so a refetch redraws the screen with the
        // newer data.
        setContent {
            ws1.b_2.b {
                AppTheme {
                    LegacyOnboardingContent(
                        onClick = onClick,
                        data = data
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        compositeDisposable.f()
        super.onDestroy()
    }
}

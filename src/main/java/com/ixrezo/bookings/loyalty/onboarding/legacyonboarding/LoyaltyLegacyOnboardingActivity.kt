/*
 * Shows the legacy loyalty onboarding screen and routes the user on from it. onCreate builds the
 * view model. Each time the activity reaches STARTED, it subscribes to sign-in-closed and
 * login-state events, asks the view model to fetch data and collects the EGResult stream. An error
 * goes to the launch screen, while a success with data renders the Compose screen, whose click
 * opens sign-in, and records that onboarding was seen. Both Rx subscriptions share
 * compositeDisposable, which is cleared when that STARTED block ends.
 */
package com.ixrezo.bookings.loyalty.onboarding.legacyonboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.androidcommon.viewmodel.ViewModelFactory
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.bookings.platformfeatures.user.UserLoginClosedListener
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.utils.navigation.NavUtils
import com.ixrezo.bookings.utils.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import m91.c_2
import rc.LegacyOnboardingData
import ws1.b_2

@AndroidEntryPoint
class LoyaltyLegacyOnboardingActivity : Hilt_LoyaltyLegacyOnboardingActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var onboardingActivityViewModelProvider: el2.a_2<LoyaltyLegacyOnboardingViewModel>

    @Inject
    lateinit var signInLauncher: SignInLauncher

    @Inject
    lateinit var userLoginClosedListener: UserLoginClosedListener

    @Inject
    lateinit var userLoginStateChangedModel: UserLoginStateChangeListener

    @Inject
    lateinit var loyaltyLegacyOnboardingSharedPreferencesHelper: LoyaltyLegacyOnboardingSharedPreferencesHelper

    @Inject
    lateinit var contextInputProvider: BexApiContextInputProvider

    /**
     * Cleared rather than disposed, so the same container can take new subscriptions after each
     * restart.
     */
    val compositeDisposable = CompositeDisposable()

    var loyaltyLegacyOnboardingActivityViewModel: LoyaltyLegacyOnboardingViewModel by notNullAndObservable()

    private fun navigateToHomePage() {
        NavUtils.goToLaunchScreen(baseContext)
        // Finishing removes onboarding from the back stack, so back does not return here.
        finish()
    }

    private fun navigateToSignInPage() {
        signInLauncher.goToSignIn(
            activity = this,
            singlePaneOnly = false,
            isHeaderTextVisible = true,
        )
        finish()
    }

    private fun setUpLoginStateChangeListener() {
        // distinct drops any value already seen on this subscription, so with the filter only the
        // first true passes and the short-journey check runs at most once per subscription.
        userLoginStateChangedModel.getUserLoginStateChanged()
            .distinct()
            .filter { isLoggedIn -> isLoggedIn }
            .subscribe {
                if (loyaltyLegacyOnboardingActivityViewModel.shouldRouteToShortJourney()) {
                    navigatetoRaf()
                }
            }.addTo(compositeDisposable)
    }

    private fun setupUserCloserListener() {
        // When sign-in is closed, the view model decides between the short-journey confirmation
        // screen and the launch screen.
        val disposable = userLoginClosedListener.closed.subscribe {
            if (loyaltyLegacyOnboardingActivityViewModel.shouldRouteToShortJourneySignInClosed()) {
                NavUtils.startShortJourneyConfirmationActivity(this, "")
            } else {
                NavUtils.goToLaunchScreen(baseContext)
            }
        }
        disposable.addTo(compositeDisposable)
    }

    fun navigatetoRaf() {
        NavUtils.startShortJourneyConfirmationActivity(this, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loyaltyLegacyOnboardingActivityViewModel = viewModelFactory
            .newViewModel(this, onboardingActivityViewModelProvider)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs when this block is cancelled on dropping below STARTED, so the next start
                // subscribes afresh instead of stacking duplicate listeners.
                coroutineContext.job.invokeOnCompletion { compositeDisposable.clear() }
                // Listeners are set up before collect because collect suspends until the block is
                // cancelled, and nothing placed after it would run.
                setupUserCloserListener()
                setUpLoginStateChangeListener()
                // The fetch is requested again on every start, not only on first creation.
                loyaltyLegacyOnboardingActivityViewModel.fetchLegacyOnboardingData()
                loyaltyLegacyOnboardingActivityViewModel.loyaltyLegacyOnboardingGettingStartedObservable
                    .collect { result ->
                        when (result) {
                            is EGResult.Loading -> {}

                            is EGResult.Error -> navigateToHomePage()

                            is EGResult.Success -> {
                                // A success with null data does nothing and leaves the current
                                // content in place.
                                result.data?.let {
                                    showLegacyOnboardingScreen(it) {
                                        navigateToSignInPage()
                                    }
                                    // Marked as seen as soon as the screen is rendered, before any
                                    // click.
                                    loyaltyLegacyOnboardingSharedPreferencesHelper.storeLoyaltyLegacyOnboardingWasSeen()
                                }
                            }
                        }
                    }
            }
        }
    }

    fun showLegacyOnboardingScreen(
        data: LegacyOnboardingData,
        onClick: () -> Unit,
    ) {
        // Replaces the whole Compose content, so each new success redraws the screen with the
        // latest data.
        setContent {
            b_2.b {
                AppTheme {
                    c_2.c(onClick, data)
                }
            }
        }
    }
}

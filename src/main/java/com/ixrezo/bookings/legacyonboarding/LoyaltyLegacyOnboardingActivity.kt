/*
 * Shows a loyalty onboarding screen built from fetched data, or sends the user to the launch
 * screen when loading fails. onCreate gets the view model from the injected factory; then, while
 * the activity is at least started, it asks the view model to fetch and collects its result
 * stream. A success with non-null data is rendered by showLegacyOnboardingScreen, whose button
 * leads to sign-in, and the preferences helper records that onboarding was seen. Both navigation
 * paths finish this activity.
 */
package com.ixrezo.bookings.legacyonboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.androidcommon.viewmodel.ViewModelFactory
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.util.notNullAndObservable
import com.ixrezo.bookings.utils.navigation.NavUtils
import com.ixrezo.bookings.utils.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import fragments.OnboardingData
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import loyaltyonboarding.LoyaltyLegacyOnboardingScreen
import onboardingtheme.LoyaltyOnboardingTheme

@AndroidEntryPoint
class LoyaltyLegacyOnboardingActivity: Hilt_LoyaltyLegacyOnboardingActivity() {

    @Inject
    lateinit var onboardingActivityViewModelProvider: Provider<LoyaltyLegacyOnboardingViewModel>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var signInLauncher: SignInLauncher

    var loyaltyLegacyOnboardingActivityViewModel: LoyaltyLegacyOnboardingViewModel by notNullAndObservable {}

    @Inject
    lateinit var loyaltyLegacyOnboardingSharedPreferencesHelper: LoyaltyLegacyOnboardingSharedPreferencesHelper

    @Inject
    lateinit var contextInputProvider: BexApiContextInputProvider

    /**
     * Opens sign-in marked as coming from onboarding, then finishes so back navigation does not
     * return here.
     */
    internal fun navigateToSignInPage(){
        signInLauncher.goToSignIn(
            activity = this,
            false,
            isFromOnboarding = true
        )
        finish()
    }

    internal fun navigateToHomePage(){
        // Reached only on an error result, so a failed fetch skips onboarding rather than showing
        // an empty screen.
        NavUtils.goToLaunchScreen(baseContext)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the coroutine starts because the collecting block reads this property.
        loyaltyLegacyOnboardingActivityViewModel = viewModelFactory.newViewModel(this, onboardingActivityViewModelProvider)
        lifecycleScope.launch {
            // The block restarts each time the activity returns to STARTED, so the fetch runs
            // again and each success stores the seen flag again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loyaltyLegacyOnboardingActivityViewModel.fetchLegacyOnboardingData()
                loyaltyLegacyOnboardingActivityViewModel.loyaltyLegacyOnboardingGettingStartedObservable.collect { response ->
                    when (response) {
                        is EGResult.Success -> {
                             // A success carrying null data shows nothing and stores nothing, and
                             // the screen stays as it was.
                             response.data?.let {
                                showLegacyOnboardingScreen(it){navigateToSignInPage()}
                                loyaltyLegacyOnboardingSharedPreferencesHelper.storeLoyaltyLegacyOnboardingWasSeen()}
                        }
                        is EGResult.Error -> {navigateToHomePage()}
                        is EGResult.Loading -> {}
                    }
                }
            }
        }
    }

    fun showLegacyOnboardingScreen(data: OnboardingData, onClick: () -> Unit){
        // Each call replaces the whole Compose content, with the onboarding theme wrapping the app
        // theme.
        setContent {
                LoyaltyOnboardingTheme {
                    AppTheme {
                        LoyaltyLegacyOnboardingScreen(
                            onClick = onClick,
                            onboardingData = data
                        )
                    }
                }
        }
    }
}

/*
 * Shows the loyalty onboarding screen when the view model has query data, and otherwise completes
 * straight away. The activity reads a trigger location from its launching intent and collects the
 * view model's query StateFlow inside Compose. It passes the view model's seen callbacks, URL
 * openers and sign-in and completion lambdas into the content. Starting sign-in sets
 * isLoginRequest, so onStop then asks the view model to reset its query data. Completion goes back
 * to the launch screen for app-launch and deeplink triggers, then finishes.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher
import com.ixrezo.bookings.utils.IntentLauncher
import com.ixrezo.bookings.utils.navigation.NavUtils
import com.ixrezo.bookings.utils.theme.setAppContent
import wrapper.ContentWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding.OneKeyOnboardingContent

@AndroidEntryPoint
class OneKeyOnboardingActivity : Hilt_OneKeyOnboardingActivity() {

    @Inject
    lateinit var signInLauncher: SignInLauncher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: OneKeyOnboardingActivityViewModel by viewModels { viewModelFactory }

    var isLoginRequest = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A missing extra gives null, but valueOf throws unless the string exactly matches
                // a constant name, so "app_launch" would fail.
                val triggerLocation = intent.getStringExtra("triggerLocation")?.let { TriggerLocation.valueOf(it) }

                // Cleared on each STARTED pass so the flag only covers a sign-in started while the
                // activity is visible this time.
                isLoginRequest = false
                // This block runs again each time the activity returns to STARTED, so the content
                // is set anew on every return.
                setAppContent {
                    ContentWrapper.Wrap {
                        val oneKeyUserData = viewModel.oneKeyOnboardingQuerydata().collectAsState().value
                        val context = LocalContext.current
                        if (oneKeyUserData != null) {
                            OneKeyOnboardingContent(
                                oneKeyUserData,
                                viewModel.markGenericOnboardingAsSeen(),
                                viewModel.contextualOnboardingSeen(),
                                { url -> IntentLauncher.openExternalUrl(context, url) },
                                { url -> IntentLauncher.openInternalUrl(context, url) },
                                onLoginRequest(triggerLocation),
                                { oneKeyOnboardingCompleteAction(triggerLocation) }
                            )
                        } else {
                            // A null value does not wait for data: the activity completes and
                            // finishes as soon as this is composed.
                            oneKeyOnboardingCompleteAction(triggerLocation)
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isLoginRequest) viewModel.resetOneKeyOnboardingQuerydata()
    }

    /**
     * Only builds the callback, and nothing runs until the content calls it. Only App_Launch
     * counts as an existing user, while Deeplink, Other and null do not.
     */
    fun onLoginRequest(triggerLocation: TriggerLocation?): () -> Unit = {
        val isExistingUser = triggerLocation == TriggerLocation.App_Launch
        signInLauncher.goToSignIn(this, false, isExistingUser, finishOnSuccess = false)
        isLoginRequest = true
    }

    fun oneKeyOnboardingCompleteAction(triggerLocation: TriggerLocation?) {
        when (triggerLocation) {
            // Other and null skip navigation, so finish() only returns to whatever screen lies
            // beneath.
            TriggerLocation.App_Launch, TriggerLocation.Deeplink -> NavUtils.goToLaunchScreen(this)
            else -> {}
        }
        finish()
    }

    enum class TriggerLocation {
        App_Launch,
        Deeplink,
        Other,
    }
}

/*
 * Shows the traveler chat Compose screen with a theme chosen through TnLEvaluator. onCreate passes
 * the intent's chat data, its signed-in flag and the view model's token to TravelerChatScreen,
 * whose callback opens the chat through ChatBotWebViewLauncher and then finishes. onStart turns an
 * authenticated user plus pageLocation "vac_chat" into a view model restart signal, which the
 * composed effect collects to relaunch this activity as signed in.
 */
package com.ixrezo.bookings.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import com.eg.zenlatro.vacapabilities.launch.models.TravelChatIntentData
import com.ixrezo.bookings.androidcommon.utils.ChatBotWebViewLauncher
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.platformfeatures.user.UserState
import javax.inject.Inject
import sharedui.SharedUI
import travelchat.TravelerChatScreen

class TravelerChatActivity : Hilt_TravelerChatActivity() {
    private val viewModel: TravelerChatActivityViewModel by viewModels()

    @Inject
    lateinit var tnLEvaluator: TnLEvaluator

    @Inject
    lateinit var chatBotWebViewLauncher: ChatBotWebViewLauncher

    @Inject
    lateinit var userState: UserState

    companion object {
        /**
         * Shared by every instance in the process; onStart acts only on "vac_chat", and both
         * onStart and onDestroy reset it to empty.
         */
        var pageLocation: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent so the resolved theme is in place when the content is composed.
        setTheme(TravelerChatThemeResolver(tnLEvaluator).resolveTheme())
        val intentData: TravelChatIntentData? = intent.getParcelableExtra("ARG_TRAVEL_CHAT_DATA")
        val isSignedIn = intent.getBooleanExtra("isSignedInFromVac", false)

        setContent {
            SharedUI.provideCompositionLocals {
                AppTheme {
                    val token = viewModel.firebaseTokenKeeper.getTokenValue().toString()

                    // Relaunch this activity, flagged as signed in, whenever a restart is requested
                    LaunchedEffect(Unit) {
                        viewModel.restartEvent.collect {
                            finish()
                            // The current intent is reused, so the relaunch keeps
                            // ARG_TRAVEL_CHAT_DATA and only changes the signed-in flag to true.
                            intent.putExtra("isSignedInFromVac", true)
                            startActivity(intent)
                        }
                    }

                    TravelerChatScreen(
                        token,
                        intentData,
                        isSignedIn,
                    ) { it ->
                        val url = intentData?.url ?: ""
                        // Missing intent data falls back to empty url and directLine strings,
                        // while jwtData is passed on as null.
                        val directLine = intentData?.directLine ?: ""

                        chatBotWebViewLauncher.launchChatBotWebView(
                            this@TravelerChatActivity,
                            it,
                            url,
                            directLine,
                            intentData?.jwtData
                        )
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageLocation = ""
    }

    override fun onStart() {
        super.onStart()
        if (userState.isUserAuthenticated() && pageLocation == "vac_chat") {
            viewModel.triggerRestart()
            // Cleared so later onStart calls do not request another restart until pageLocation is
            // set again.
            pageLocation = ""
        }
    }
}

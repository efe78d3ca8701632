/*
 * Hosts the credit card promotion flow. onCreate sets the Compose content to the themed navigation
 * host, and that host's back action is sent to this activity's back dispatcher.
 */
package com.ixrezo.creditcard.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.ixrezo.bookings.androidcommon.ui.AbstractAppCompatActivity
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.creditcard.navigation.CreditCardPromotionNavHost

class CreditCardPromotionActivity : AbstractAppCompatActivity() {

    @Composable
    fun addNavHost() {
        AppTheme {
            // Back clicks go through the dispatcher, so any enabled back callbacks get the event
            // first.
            CreditCardPromotionNavHost(onBackClick = { onBackPressedDispatcher.onBackPressed() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            addNavHost()
        }
    }
}

/*
 * Builds a navigation graph with a single destination. The controller starts on the promotion
 * route, which is also the only route registered, and the back callback is handed to that screen
 * unchanged.
 */
package com.ixrezo.creditcard.navigation

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixrezo.creditcard.promotion.CreditCardPromotionScreen

@Composable
fun CreditCardPromotionNavHost(
    onBackClick: () -> Unit
) {
    // Remembered across recompositions, so the back stack is not rebuilt each time.
    val navController: NavHostController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Screen.CreditCardPromotion.route,
        modifier = Modifier
            .fillMaxHeight()
            .testTag("NavHostComponent")
    ) {
        composable(route = Screen.CreditCardPromotion.route) {
            CreditCardPromotionScreen(onBackClick)
        }
    }
}

/*
 * Draws the promotion page as a full-size Scaffold on the theme's screen background. Its standard
 * toolbar has a back icon that calls the given callback. Below the toolbar, a centered box holds
 * the content container.
 */
package com.ixrezo.creditcard.promotion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import contentcontainer.ContentContainer
import themecolors.ThemeColors
import toolbar.NavigationContent
import toolbar.NavigationIconType
import toolbar.ToolbarData
import toolbar.ToolbarType
import toolbarui.Toolbar

/**
 * Within this screen, onBackClick is called only from the toolbar's back navigation icon.
 */
@Composable
fun CreditCardPromotionScreen(onBackClick: () -> Unit) {
    // UI tests find the screen by its test tag. Scaffold does not offset its content, so the
    // paddingValues are applied to keep the body below the top bar.
    Scaffold(
        Modifier
            .fillMaxSize()
            .testTag("PromotionScreen"),
        topBar = {
            Toolbar(
                ToolbarData(
                    ToolbarType.STANDARD,
                    navigationIcon = NavigationContent(
                        icon = NavigationIconType.BACK,
                        onNavigationIconClick = onBackClick
                    )
                )
            )
        },
        backgroundColor = ThemeColors.screenBackground
    ) { paddingValues ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            ContentContainer.Content {}
        }
    }
}

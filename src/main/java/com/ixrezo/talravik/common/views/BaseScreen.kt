package com.ixrezo.talravik.common.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixrezo.talravik.R
import navigation.NavigationIcon

/**
 * The frame of a talravik screen: a close button at the top that calls [onBackTap], then the
 * screen's [content].
 */
@Composable
fun BaseScreen(
    modifier: Modifier = Modifier,
    onBackTap: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        IconButton(onClick = onBackTap) {
            Icon(NavigationIcon.CLOSE.imageVector, stringResource(R.string.accessibility_close_button))
        }
        content()
    }
}

/*
 * Holds a shared composable lambda that fills the available width and centers whatever
 * PageNavigator.Render draws; the second-offer loading card uses it as its content.
 */
package ixtedor.secondoffer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bk2.PageNavigator

object IxtedorSecondOfferComposables {
    val contentLambda: @Composable () -> Unit = {
        Content()
    }

    @Composable
    private fun Content() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) { PageNavigator.Render() }
    }
}

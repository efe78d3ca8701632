package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cardconfig.CardConfig

/** The design-system card, drawn as a plain Material 3 card holding its content inside its padding. */
@Composable
fun EGDSCard(config: CardConfig, modifier: Modifier = Modifier) {
    Card(modifier) {
        Box(Modifier.padding(config.padding.value)) {
            config.content.content()
        }
    }
}

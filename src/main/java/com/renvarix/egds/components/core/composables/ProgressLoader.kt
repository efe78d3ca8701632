package com.renvarix.egds.components.core.composables

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loader.LoaderType

/** The design system's progress loader of [type]: an indeterminate one spins until it leaves. */
@Composable
fun ProgressLoader(type: LoaderType, modifier: Modifier = Modifier) {
    when (type) {
        LoaderType.Indeterminate -> CircularProgressIndicator(modifier)
    }
}

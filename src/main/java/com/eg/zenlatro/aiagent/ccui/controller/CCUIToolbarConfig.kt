/*
 * Optional toolbar title override, button and composable content, each null unless given.
 */
package com.eg.zenlatro.aiagent.ccui.controller

import androidx.compose.runtime.Composable
import toolbar.ToolbarButton2

data class CCUIToolbarConfig(
    val titleOverride: String? = null,
    val button: ToolbarButton2? = null,
    val content: (@Composable () -> Unit)? = null,
)

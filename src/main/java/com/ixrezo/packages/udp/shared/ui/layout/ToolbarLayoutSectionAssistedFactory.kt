/*
 * Declares the factory contract that builds the toolbar layout module from optional assisted
 * parameters.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import module.ModuleInterface

import section.ModuleAssistedFactory
import section.AssistedParams

interface ToolbarLayoutSectionAssistedFactory : ModuleAssistedFactory {
    override fun create(assistedParams: AssistedParams?): ModuleInterface
}

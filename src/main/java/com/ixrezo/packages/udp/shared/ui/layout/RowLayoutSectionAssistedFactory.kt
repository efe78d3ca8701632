/*
 * Factory contract that creates a Module for the row section from nullable assisted parameters.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import module.Module
import params.AssistedFactory
import params.AssistedParams

interface RowLayoutSectionAssistedFactory : AssistedFactory {
    override fun create(assistedParams: AssistedParams?): Module
}

/*
 * Typed factory that returns a StickyBottomLayoutSection from nullable assisted parameters,
 * whereas the assisted factory returns a Module.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import params.AssistedParams

interface StickyBottomLayoutSectionFactory {
    fun create(assistedParams: AssistedParams?): StickyBottomLayoutSection
}

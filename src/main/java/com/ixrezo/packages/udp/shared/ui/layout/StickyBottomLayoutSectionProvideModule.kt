/*
 * Supplies the sticky-bottom composer singleton as a type-erased SectionComposer.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import composer.SectionComposer

class StickyBottomLayoutSectionProvideModule {
    fun provideStickyBottomLayoutSectionComposer(): SectionComposer<*> = StickyBottomLayoutSectionComposer
}

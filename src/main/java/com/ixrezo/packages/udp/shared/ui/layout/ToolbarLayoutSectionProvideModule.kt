/*
 * Supplies the toolbar composer singleton as a type-erased SectionComposer.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import composer.SectionComposer

class ToolbarLayoutSectionProvideModule {
    fun provideToolbarLayoutSectionComposer(): SectionComposer<*> = ToolbarLayoutSectionComposer
}

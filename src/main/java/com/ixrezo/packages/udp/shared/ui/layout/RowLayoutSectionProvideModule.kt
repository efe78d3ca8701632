/*
 * Supplies the singleton RowLayoutSectionComposer as a SectionComposer, so each call returns the
 * same object.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import composer.SectionComposer

class RowLayoutSectionProvideModule {
    fun provideRowLayoutSectionComposer(): SectionComposer<*> = RowLayoutSectionComposer
}

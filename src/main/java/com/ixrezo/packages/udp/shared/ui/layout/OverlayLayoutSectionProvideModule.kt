/*
 * Supplies the singleton OverlayLayoutSectionComposer as a SectionComposer, so every call returns
 * the same object.
 */
package com.ixrezo.packages.udp.shared.ui.layout

import composer.SectionComposer

class OverlayLayoutSectionProvideModule {
    fun provideOverlayLayoutSectionComposer(): SectionComposer<*> = OverlayLayoutSectionComposer
}

/*
 * Checks the descriptors that two template block providers create. The column layout section takes
 * the component's metadata id, or an empty id when there is no metadata. The one-key banner always
 * uses its own fixed name as its id.
 */
package com.ixrezo.packages.udp.features.container.core

import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import descriptors.ComponentDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test

class PackageUDPTemplateBlocksTest {

    @Test
    fun layoutSectionsTakeTheTemplateIdWhileFeatureBlocksKeepTheirOwn() {
        val withId = TemplateComponent(type = "x", metadata = TemplateComponentMetadata("main_column"))
        val bare = TemplateComponent(type = "x")

        val column = ColumnLayoutSectionTemplateBlockTemplateComponentModule().provideColumnLayoutSectionTemplateBlock()
        assertEquals(ComponentDescriptor("ColumnLayoutSection", "main_column"), column.create(withId))
        // No metadata gives an empty id.
        assertEquals(ComponentDescriptor("ColumnLayoutSection", ""), column.create(bare))

        val oneKey = PackageUDPOneKeyTemplateBlockTemplateComponentModule().providePackageUDPOneKeyTemplateBlock()
        // withId carries "main_column", yet the banner ignores it.
        assertEquals(
            ComponentDescriptor("packageDetailsOneKeyBanner", "packageDetailsOneKeyBanner"),
            oneKey.create(withId),
        )
    }
}

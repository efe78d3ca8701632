/*
 * Checks that the header and toolbar query factories turn a TemplateComponent into a
 * QueryDescriptor naming their own operation.
 */
package trips.header

import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.QueryDescriptor

@RunWith(RobolectricTestRunner::class)
class HeaderQueryFactoryTest {

    @Test
    fun theHeaderAndToolbarQueriesTakeTheComponentIdOrTheirFixedUid() {
        val withId = TemplateComponent("header", TemplateComponentMetadata("page-7"))
        val withoutId = TemplateComponent("header", TemplateComponentMetadata(null))

        // A component id of page-7 becomes the descriptor's id as it is.
        assertEquals(
            QueryDescriptor("SharedUIAndroid_TripsPageHeaderQuery", "page-7"),
            HeaderQueryFactoryProvider().factory.create(withId),
        )
        // With a null id, the toolbar factory falls back to its fixed uid.
        assertEquals(
            QueryDescriptor("SharedUIAndroid_TripsPageToolbarQuery", "trip-page-header-toolbar"),
            ToolbarQueryFactoryProvider().factory.create(withoutId),
        )
    }
}

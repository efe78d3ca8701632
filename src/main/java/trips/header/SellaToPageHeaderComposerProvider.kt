/*
 * Exposes the SellaToPageHeaderViewComponentComposer singleton as a renderer with an unspecified
 * content type.
 */
package trips.header

import rendering.ContentRenderer

class SellaToPageHeaderComposerProvider {
    val composable: ContentRenderer<*>
        get() = SellaToPageHeaderViewComponentComposer
}

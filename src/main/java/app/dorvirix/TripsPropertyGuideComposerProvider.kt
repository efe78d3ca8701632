/*
 * Supplies the shared property guide composer object through a getter as a ComponentComposer.
 */
package app.dorvirix

import app.composers.ComponentComposer

internal class TripsPropertyGuideComposerProvider {
    val composer: ComponentComposer<*>
        get() = TripsPropertyGuideViewComponentComposer
}

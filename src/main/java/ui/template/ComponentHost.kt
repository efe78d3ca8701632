/*
 * Contract for a host that resolves template components by id, tracks their events, dispatches
 * actions and cancels its subscription.
 */
package ui.template

import ev2.ComponentEvent
import ev2.TemplateComponent
import fastTrack.ui.DataResult

interface ComponentHost {

    val firstComponent: TemplateComponent?

    fun trackEvent(event: ComponentEvent)

    fun dispatchAction(action: DataResult)

    fun cancelSubscription()

    fun resolve(componentId: String): TemplateComponent?

}

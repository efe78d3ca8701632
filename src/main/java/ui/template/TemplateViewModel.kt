/*
 * Builds a component host from a template at construction. It dispatches the optional initial
 * action, registers components both in order and by id, and maps subscription topics to events.
 * When at least one topic is mapped, it subscribes to TopicSignal on an IO coroutine, and each
 * incoming signal whose topic has a mapping is tracked as that event. Actions go to the optional
 * fast-track handler; with no handler they are dropped.
 */
package ui.template

import androidx.lifecycle.ViewModel
import ev2.ComponentEvent
import ev2.PackageCardLoadingPlaceholder
import ev2.TemplateComponent
import ev2.TopicSignal
import fastTrack.ui.DataResult
import fastTrack.ui.ModuleLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l14.Tracking
import rt0.EgSignalProvider

class TemplateViewModel(
    private val tracking: Tracking,
    templateData: PackageCardLoadingPlaceholder,
    private val signalProvider: EgSignalProvider,
    private val fastTrackActionHandler: ModuleLevel?
) : ViewModel(), ComponentHost {
    private var subscription: Job? = null
    /**
     * Holds the same components as the list, but for a repeated id this map keeps only the last
     * one while the list keeps both.
     */
    private val componentsById = hashMapOf<String, TemplateComponent>()
    private val components = arrayListOf<TemplateComponent>()
    private val actionsByTopic = hashMapOf<String, ComponentEvent>()


    /**
     * Null when the template had no components.
     */
    override val firstComponent get() = components.firstOrNull()

    init {
        loadTemplate(templateData)
    }

    override fun trackEvent(event: ComponentEvent) {
        tracking.trackEvent(
            id = event.id,
            value = event.value,
            type = event.type?.name,
            url = event.url
        )
    }

    fun dispatchTopicSignal(signal: TopicSignal) {
        // Signals for topics without a mapping are ignored.
        actionsByTopic[signal.topic]?.let(::trackEvent)
    }

    fun loadTemplate(templateData: PackageCardLoadingPlaceholder) {
        // Dispatched before any component is registered.
        templateData.template?.behavior?.initialAction?.let { action ->
            dispatchAction(DataResult.Initial(action))
        }

        templateData.template?.components?.forEach { rootComponent ->
            addComponent(rootComponent)
            // a component with a continuation is also registered as a copy carrying the continuation's content
            rootComponent.data.content.continuation?.let { continuation ->
                addComponent(rootComponent.copy(continuation.component.content))
            }
        }
        templateData.template?.behavior?.let { behavior ->
            behavior.subscriptions?.forEach { subscription ->
                actionsByTopic[subscription.topic] = subscription.event
            }
            if (!actionsByTopic.isEmpty()) subscribeToSignals()
        }

    }

    fun addComponent(templateComponent: TemplateComponent) {
        componentsById[templateComponent.id] = templateComponent
        components.add(templateComponent)
    }


    fun subscribeToSignals() {
        CoroutineScope(Dispatchers.IO).launch {
            // The launched coroutine's scope is passed to subscribe, and the returned Job is what
            // cancelSubscription cancels.
            subscription = signalProvider.subscribe(TopicSignal::class, this) { signal ->
                dispatchTopicSignal(signal)
            }
        }
    }

    override fun dispatchAction(action: DataResult) {
        fastTrackActionHandler?.handle(action)
    }

    override fun cancelSubscription() {
        subscription?.cancel()
    }

    override fun resolve(componentId: String): TemplateComponent? {
        return componentsById[componentId]
    }
}

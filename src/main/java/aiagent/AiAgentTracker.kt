/*
 * Wraps another Tracking, srcProvider, and implements Tracking and VacTracking on top of it to
 * send AI agent survey feedback, trips toast and sign-in modal events. Events built here go
 * through the two-argument track override, which is the one place that forwards straight to
 * srcProvider. trackAnalyticFragment and trackVacEvents run the interface defaults but swap in
 * srcProvider for whatever tracker the caller passes; the other overrides call the defaults
 * unchanged. serverPayload must be set before trackFeedbackEvent for events to carry it, while the
 * sign-in modal event always sends an empty payload.
 */
package aiagent

import app.content.ChatTriggerSlot
import com.eg.clickstream.ClickstreamContext
import com.eg.clickstream.Event
import fragments.VacAnalyticFragment
import impression.EventUser
import impression.ImpressionEvent
import impression.ImpressionEventPayload
import impression.ImpressionEventProperty
import interaction.Event2
import interaction.EventPayload
import interaction.EventProperty
import java.util.UUID
import tracking.Tracking
import renvonix.analytics.ClientSideAttributes
import renvonix.analytics.ListingsHeaderArgs
import renvonix.analytics.SrcLocation
import renvonix.analytics.VacAnalyticEventData
import renvonix.analytics.VacEventMapper
import renvonix.analytics.VacTracking

class AiAgentTracker(
    val srcProvider: Tracking,
): Tracking, VacTracking {
    var pageName: String? = null
    /**
     * Sent as the server payload with every event from trackFeedbackEvent; it stays
     * empty until a caller sets it.
     */
    var serverPayload: String = ""
    /**
     * Backing field for conversationContextInput; the property only reads and writes it.
     */
    private var conversationContext: ChatTriggerSlot? = null
    override var conversationId: String? = null

    override var conversationContextInput: ChatTriggerSlot?
        get() {
            return conversationContext
        }
        set(value) {
            conversationContext = value
        }

    /**
     * The tracking argument is ignored; srcProvider is passed to the default implementation
     * instead.
     */
    override fun trackAnalyticFragment(
        vacAnalyticFragment: VacAnalyticFragment?,
        tracking: Tracking?,
        pageName: String?
    ) {
        return super.trackAnalyticFragment(vacAnalyticFragment, this.srcProvider, pageName)
    }

    override fun trackSrcLocation(srcLocation: SrcLocation, pageNameDetailed: String) {
        when (srcLocation) {
            SrcLocation.SERP -> {}
            SrcLocation.PDP -> {}
        }
    }
    
    /**
     * isAiAgent picks the prefix, "aiagent" or "romie", for every action and component;
     * feedbackInput and isPositiveFeedback only affect the SUBMIT branch. Each branch sends the
     * current serverPayload field.
     */
    fun trackFeedbackEvent(location:ComponentDefaults, feedbackInput: String? = null, isPositiveFeedback: Boolean = false,
        isAiAgent: Boolean = false) {
            val source = if (isAiAgent) "aiagent" else "romie"
            // Used as the label when the submitted comment is null or blank.
            val defaultFeedabck = if (isPositiveFeedback) "Survey Feedback Helpful clicked without comment" else "Survey Feedback Not Helpful clicked without comment"
            val feedback = if (isPositiveFeedback) "yes" else "no"
      
           
              when (location) {
                // The only branch that sends an impression rather than an interaction, with a
                // fresh random UUID as user identifier.
                ComponentDefaults.POP_UP_SHOWN -> {
                    track(
                        event =
                            ImpressionEventPayload(
                                event = ImpressionEvent(action = "$source.surveyFeedback.shown", website = source),
                                eventProperty =
                                    ImpressionEventProperty(component =  "$source.surveyFeedback", label = "Survey Feedback Card Shown"),
                                eventUser = EventUser(eguId = source, userIdentifier = UUID.randomUUID().toString())
                            ),
                        serverPayload = serverPayload,
                    )
                }
                
                ComponentDefaults.POP_UP_DISMISSED -> {
                    track(
                        event = EventPayload(
                            event = Event2(action = "$source.surveyFeedback.dismissed", website = source),
                            eventProperty = EventProperty(component =  "$source.surveyFeedback", label="Survey Feedback dismissed")
                        ),
                        serverPayload = serverPayload,)
                   
                }

                // The yes and no branches use fixed labels and ignore feedbackInput.
                ComponentDefaults.YES_BUTTON_CLICKED -> {
                    track(
                        event = EventPayload(
                            event = Event2(action = "$source.surveyFeedback.yes", website = source),
                            eventProperty = EventProperty(component =  "$source.surveyFeedback", label="Survey Feedback Helpful clicked")
                        ),
                        serverPayload = serverPayload,)
                }

                ComponentDefaults.NO_BUTTON_CLICKED -> {
                    track(
                        event = EventPayload(
                            event = Event2(action = "$source.surveyFeedback.no", website = source),
                            eventProperty = EventProperty(component =  "$source.surveyFeedback", label="Survey Feedback Not Helpful clicked")
                        ),
                        serverPayload = serverPayload,)
                }
     
                // Example: isAiAgent false, positive feedback, feedbackInput " " gives action
                // "romie.surveyFeedback.yes.submitted" and label "Survey Feedback Helpful clicked
                // without comment"; a non-blank input becomes the label as typed.
                ComponentDefaults.SUBMIT_BUTTON_CLICKED -> {
                    track(
                        event = EventPayload(
                            event = Event2(action = "$source.surveyFeedback.$feedback.submitted", website = source),
                            eventProperty = EventProperty(component =  "$source.surveyFeedback", 
                                label= if (feedbackInput.isNullOrBlank()) defaultFeedabck else feedbackInput)
                        ),
                        serverPayload = serverPayload,)
                }

                // Uses the tripsToast component and takes nothing from the feedback arguments.
                ComponentDefaults.VIEW_TRIPS_TOAST_CLICKED -> {
                    track(
                        event = EventPayload(
                            event = Event2(action = "$source.tripsToast.click", website = source),
                            eventProperty = EventProperty(component =  "$source.tripsToast", label= "Trips Toast is clicked")
                        ),
                        serverPayload = serverPayload,)
                }
            }
    }
    // tracker for signin modal
    fun trackSignInModalShown() {
        // Triggered on SignIn Modal Shown:
        track(
            event =
                ImpressionEventPayload(
                    event = ImpressionEvent(action = "aiagent.signIn.pageLoad", website = "aiagent"),
                    eventProperty =
                        ImpressionEventProperty(component = "aiagent.signIn", label = "AI Agent SignIn Modal Shown"),
                    eventUser = EventUser(eguId = "aiagent", userIdentifier = UUID.randomUUID().toString()),
                ),
            serverPayload = "",
        )
    }

    /**
     * The map is dropped; it does not change the serverPayload field used by trackFeedbackEvent.
     */
    override fun setServerPayloadMap(serverPayloadMap: Map<ListingsHeaderArgs, VacAnalyticEventData>) {
        // Server payloads are not used by this tracker
    }

    /**
     * As with trackAnalyticFragment, the srcProvider parameter is replaced by this tracker's own
     * srcProvider.
     */
    override fun trackVacEvents(
        vacAnalyticFragment: VacAnalyticFragment?,
        clientSideAttributes: ClientSideAttributes?,
        eventMapper: VacEventMapper?,
        srcProvider: Tracking?,
        pageName: String?
    ) {
       return super.trackVacEvents(vacAnalyticFragment, clientSideAttributes, eventMapper, this.srcProvider, pageName)
    }

    override fun track(event: Event, pageName: String?, context: ClickstreamContext?) {
        // The qualified super picks the Tracking default implementation of this overload.
        return super<Tracking>.track(event, pageName, context)
    }

    override fun trackEvent(
        category: String,
        action: String?,
        label: String?,
        clientSideParams: Map<String, String>
    ) {
         return super.trackEvent(category, action, label, clientSideParams)
    }

    @Deprecated("Definition deprecated.")
    override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
         // Forwards the deprecated overload to the interface default without change.
         return super.trackEvent(event, pageName, serverPayload)
    }

    /**
     * The named-argument track calls in this class resolve here, so each feedback, toast and
     * sign-in event reaches srcProvider with the payload string given at the call.
     */
    override fun track(event: Event, serverPayload: String?) {
          srcProvider.track(event, serverPayload)
    }

}

/*
 * Converts named client-side events into click-stream schema Events by delegating to a
 * VacEventBuilder built from the conversation context. createEvent and createEventByName compare
 * the incoming name with each schema class's default-instance event name. They call the matching
 * builder method and return null when nothing matches. The deprecated legacy path goes through
 * VacClickStreamEventData.toEvent() instead.
 */
package renvonix.analytics

import app.content.ChatTriggerSlot
import attachmentdownloaded.AttachmentDownloadedEvent
import attachmentoptions.AttachmentOptionsEvent
import attachmentoptionspresented.AttachmentOptionsPresentedEvent
import attachmentpreviewed.AttachmentPreviewedEvent
import chatopened.ChatOpenedEvent
import com.eg.clickstream.schema_v5.Event
import downloadfailed.DownloadFailedEvent
import downloadsubmitted.DownloadSubmittedEvent
import downloadsucceeded.DownloadSucceededEvent
import errorbannerpresented.ErrorBannerPresentedEvent
import feedbackclosed.FeedbackClosedEvent
import feedbackpresented.FeedbackPresentedEvent
import feedbacksubmitted.FeedbackSubmittedEvent
import sessionstarted.SessionStartedEvent
import uploadfailed.UploadFailedEvent
import uploadsuccess.UploadSuccessEvent
import vacopenedfailed.VacOpenedFailedEvent

class VacEventFactory(private val conversationContextInput: ChatTriggerSlot?) : VacEventMapper {

    /**
     * One builder serves the whole factory, so every event it creates shares the conversation
     * context passed to the constructor.
     */
    private val builder = VacEventBuilder(conversationContextInput)

    override fun createEvent(
        clientSideAttributes: ClientSideAttributes?,
        pageName: String
    ): Event? {
            // Branches are checked from top to bottom, the first matching schema name wins, and an
            // unmatched name returns null. chatOpened receives only the page name, while every
            // other branch also passes the attributes.
            return when (clientSideAttributes?.eventName) {
                // The AttachmentOptionsPresentedEvent name builds a quick-reply presented event.
                // builder.attachmentOptionsPresented is reached only through the
                // AttachmentOptionsEvent name further down.
                AttachmentOptionsPresentedEvent.Companion.defaultInstance().event().eventName() -> builder.quickReplyPresented(clientSideAttributes, pageName)
                // In the same way, the UploadSuccessEvent name builds a quick-reply selected
                // event, while upload failures go to uploadFailed.
                UploadSuccessEvent.Companion.defaultInstance().event().eventName()              -> builder.quickReplySelected(clientSideAttributes, pageName)
                UploadFailedEvent.Companion.defaultInstance().event().eventName()               -> builder.uploadFailed(clientSideAttributes, pageName)
                ChatOpenedEvent.Companion.defaultInstance().event().eventName()                 -> builder.chatOpened(pageName)
                ErrorBannerPresentedEvent.Companion.defaultInstance().event().eventName()       -> builder.errorBannerPresented(clientSideAttributes, pageName)
                DownloadSubmittedEvent.Companion.defaultInstance().event().eventName()          -> builder.downloadSubmitted(clientSideAttributes, pageName)
                DownloadSucceededEvent.Companion.defaultInstance().event().eventName()          -> builder.downloadSucceeded(clientSideAttributes, pageName)
                DownloadFailedEvent.Companion.defaultInstance().event().eventName()             -> builder.downloadFailed(clientSideAttributes, pageName)
                VacOpenedFailedEvent.Companion.defaultInstance().event().eventName()            -> builder.vacOpenedFailed(clientSideAttributes, pageName)
                AttachmentPreviewedEvent.Companion.defaultInstance().event().eventName()        -> builder.attachmentPreviewed(clientSideAttributes, pageName)
                AttachmentOptionsEvent.Companion.defaultInstance().event().eventName()          -> builder.attachmentOptionsPresented(clientSideAttributes, pageName)
                AttachmentDownloadedEvent.Companion.defaultInstance().event().eventName()       -> builder.attachmentDownloaded(clientSideAttributes, pageName)
                SessionStartedEvent.Companion.defaultInstance().event().eventName()             -> builder.sessionStarted(clientSideAttributes, pageName)
                else                            -> null
            }
    }

    @Deprecated("")
    override fun createLegacyEvent(
        vacClickStreamEventData: VacClickStreamEventData,
        clientSideAttributes: ClientSideAttributes?
    ): Event? {
        // toEvent() never returns normally
        vacClickStreamEventData.toEvent()
        throw NullPointerException()
    }

    /**
     * Resolves the feedback events by name alone. pageName may be null and is passed to the
     * builder unchanged, and any other name returns null.
     */
    fun createEventByName(
        eventName: String,
        pageName: String?
    ): Event? = when(eventName) {
        FeedbackPresentedEvent.Companion.defaultInstance().event().eventName() -> builder.feedbackPresented(pageName)
        FeedbackSubmittedEvent.Companion.defaultInstance().event().eventName() -> builder.feedbackSubmitted(pageName)
        FeedbackClosedEvent.Companion.defaultInstance().event().eventName() -> builder.feedbackClosed(pageName)
        else -> null
    }
}

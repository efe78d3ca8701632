/*
 * Names the UI analytics events as a closed set, and each event carries its schema event name
 * taken from the default instance.
 */
package renvonix.analytics

import attachmentoptionspresented.AttachmentOptionsPresentedEvent
import attachmentpreviewed.AttachmentPreviewedEvent
import downloadfailed.DownloadFailedEvent
import downloadsubmitted.DownloadSubmittedEvent
import downloadsucceeded.DownloadSucceededEvent
import errorbannerpresented.ErrorBannerPresentedEvent
import uploadfailed.UploadFailedEvent
import uploadsuccess.UploadSuccessEvent
import vacopenedfailed.VacOpenedFailedEvent

/**
 * eventName holds the same value that VacEventFactory.createEvent compares against, so each object
 * here selects one builder branch there.
 */
sealed class VacUiEvent(val eventName: String) {
    data object VacOpenedFailed: VacUiEvent(VacOpenedFailedEvent.Companion.defaultInstance().event().eventName())
    data object VacErrorBannerPresented: VacUiEvent(ErrorBannerPresentedEvent.Companion.defaultInstance().event().eventName())
    data object AttachmentPreviewed: VacUiEvent(AttachmentPreviewedEvent.Companion.defaultInstance().event().eventName())
    /**
     * This name routes to builder.quickReplyPresented in createEvent, not to
     * attachmentOptionsPresented.
     */
    data object AttachmentOptionsPresented: VacUiEvent(AttachmentOptionsPresentedEvent.Companion.defaultInstance().event().eventName())
    data object DownloadSucceeded: VacUiEvent(DownloadSucceededEvent.Companion.defaultInstance().event().eventName())
    data object DownloadFailed: VacUiEvent(DownloadFailedEvent.Companion.defaultInstance().event().eventName())
    data object DownloadSubmitted: VacUiEvent(DownloadSubmittedEvent.Companion.defaultInstance().event().eventName())
    /**
     * This name routes to builder.quickReplySelected in createEvent.
     */
    data object UploadSuccess: VacUiEvent(UploadSuccessEvent.Companion.defaultInstance().event().eventName())
    data object UploadFailed: VacUiEvent(UploadFailedEvent.Companion.defaultInstance().event().eventName())
}

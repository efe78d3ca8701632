/*
 * Tracks attachment uploads as a shared list of states plus a list of ids whose files finished
 * processing, both exposed as read-only StateFlows. Each request is added to the list, then
 * uploaded in its own coroutine, and its entry is replaced first by the upload reply and then by
 * the ready status. setup must run before uploadAttachments or clearAttachments, since both launch
 * in that scope. Removing or clearing drops entries from both lists, and later results for them
 * add nothing back.
 */
package com.ixrezo.communications.domain.conversations

import com.ixrezo.communications.core.network.UploadAttachmentsService
import fo2.TelemetryProvider
import gi1.AttachmentRequest
import gi1.AttachmentUploadState
import ji1.AttachmentsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import lo2.TelemetryLogger
import retrofit2.HttpException
import java.io.IOException
import java.util.UUID

internal class UploadAttachmentsUseCase(
    private val uploadAttachmentsService: UploadAttachmentsService,
    private val telemetryProvider: TelemetryProvider
) : AttachmentsUseCase {

    /**
     * One entry per attachment, swapped for newer states as its upload progresses.
     */
    private val _attachmentUploadState = MutableStateFlow<List<AttachmentUploadState>>(emptyList())
    private val _validAttachmentIds = MutableStateFlow<List<String>>(emptyList())

    private val attachmentState = _attachmentUploadState.asStateFlow()
    private val validAttachmentIds = _validAttachmentIds.asStateFlow()

    /**
     * Set by setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelScope: CoroutineScope

    /**
     * Sends the HTTP status, message and response text as telemetry attributes; a missing response
     * becomes an empty string.
     */
    private fun logError(exception: HttpException) {
        TelemetryLogger.e(
            telemetryProvider,
            "UploadAttachmentApi",
            exception.message(),
            mapOf("code" to exception.code().toString(), "message" to exception.message(), "response" to (exception.response()?.toString() ?: ""))
        )
    }

    /**
     * Only HTTP and IO failures reach onUploadError, and the failed entry stays in the state list
     * in its last form.
     */
    private suspend fun uploadAttachment(
        attachment: AttachmentRequest,
        onUploadError: (AttachmentRequest, Exception) -> Unit
    ) {
        try {
            val result = uploadAttachmentsService.uploadAttachment(attachment)
            _attachmentUploadState.replace(attachment, result)

            // Suspends until the service reports the file ready.
            val uploadedAttachmentState = uploadAttachmentsService.awaitFileStatusReady(result)
            _attachmentUploadState.replace(result, uploadedAttachmentState)
            // Reached only after awaitFileStatusReady returns, so failed uploads never add an id, and
            // an attachment removed meanwhile is no longer in the list and adds none.
            if (uploadedAttachmentState in _attachmentUploadState.value) _validAttachmentIds.add(uploadedAttachmentState.id.toString())
        } catch (e: HttpException) {
            logError(e)
            onUploadError(attachment, e)
        } catch (e: IOException) {
            onUploadError(attachment, e)
        }
    }

    override fun uploadAttachments(
        attachments: List<AttachmentRequest>,
        onUploadError: (AttachmentRequest, Exception) -> Unit
    ) {
        // Added before any launch, so every upload finds its request in the list to replace.
        _attachmentUploadState.add(attachments)

        for (attachment in attachments) {
            // One coroutine per attachment, so uploads run concurrently and finish in any order;
            // update applies each list change atomically.
            viewModelScope.launch {
                uploadAttachment(attachment, onUploadError)
            }
        }
    }

    override fun getAttachmentState(): StateFlow<List<AttachmentUploadState>> {
        return attachmentState
    }

    override fun getValidAttachmentIds(): StateFlow<List<String>> {
        return validAttachmentIds
    }

    override fun removeAttachment(attachmentId: UUID): Boolean {
        // For example, with two entries before and one after, the sizes differ and the method
        // returns true.
        val sizeBefore = _attachmentUploadState.value.size
        val remaining = _attachmentUploadState.updateAndGet { current ->
            current.filter { it.attachmentId != attachmentId }
        }
        // Uploads are keyed by the attachment UUID, so its id is dropped and no longer sent.
        _validAttachmentIds.update { ids -> ids - attachmentId.toString() }
        // True when at least one entry had this id.
        return remaining.size != sizeBefore
    }

    override fun clearAttachments() {
        // In-flight uploads are not cancelled, but once both lists are empty their replace and
        // membership checks find nothing.
        viewModelScope.launch {
            _attachmentUploadState.emit(emptyList())
            _validAttachmentIds.emit(emptyList())
        }
    }

    internal fun setup(scope: CoroutineScope) {
        viewModelScope = scope
    }

    companion object {
        // New items are placed before the existing ones
        private fun <T> MutableStateFlow<List<T>>.add(list: List<T>) {
            update { current -> list + current }
        }

        /**
         * The new value goes to the end, so [a, b, c] with b replaced by d becomes [a, c, d].
         */
        private fun <T> MutableStateFlow<List<T>>.replace(old: T, new: T) {
            // Minus drops only the first equal element. If old is absent (removed), nothing changes.
            update { current -> if (old in current) current - old + new else current }
        }

        /**
         * Appends, so ids land in the order their files become ready.
         */
        private fun <T> MutableStateFlow<List<T>>.add(item: T) {
            update { current -> current + item }
        }
    }
}

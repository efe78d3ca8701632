/*
 * Retrofit description of two attachment endpoints. One posts a file as a multipart body with its
 * metadata in custom headers. The other fetches an attachment's status by UUID. create builds the
 * client on the endpoint provider's base URL, and Gson parses both AttachmentStatus replies.
 */
package com.ixrezo.communications.core.network

import com.ixrezo.bookings.server.EndpointProviderInterface
import gi1.AttachmentStatus
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UploadAttachmentApi {

    companion object {
        internal fun create(
            endpointProvider: EndpointProviderInterface,
            okHttpClient: OkHttpClient
        ): UploadAttachmentApi {
            // The GET path starts with a slash, so Retrofit resolves it from the host root and
            // drops any path in the base URL, while the POST path is relative to it.
            return Retrofit.Builder()
                .baseUrl(endpointProvider.getE3EndpointUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(UploadAttachmentApi::class.java)
        }
    }

    /**
     * The headers carry the UUID, name, type and size, and the name header accepts non-ASCII
     * characters.
     */
    @POST("v2/partnerAttachments/upload/unmanaged")
    @Headers("Content-Type: multipart/form-data")
    suspend fun uploadAttachment(
        @Header("X-HA-PX-Attachment-UUID") attachmentUuid: UUID,
        @Header("X-HA-PX-Filename", allowUnsafeNonAsciiValues = true) fileName: String,
        @Header("X-HA-PX-FileType") fileType: String,
        @Header("X-HA-PX-FileSize") fileSizeInBytes: Long,
        @Body data: RequestBody,
    ): AttachmentStatus

    @GET("/v2/partnerAttachments/file/{attachmentUuid}")
    suspend fun getFileStatus(
        @Path("attachmentUuid") attachmentUuid: UUID
    ): AttachmentStatus
}

package modulefailed

import com.google.gson.annotations.SerializedName

/**
 * The insurance_module.failed clickstream event: the insurance module failed to load, on the page its payload names.
 */
data class ModuleFailedEvent(
    @SerializedName("event")
    val header: ModuleFailedHeader,
    @SerializedName("experience")
    val payload: ModuleFailedPayload,
) : com.eg.clickstream.schema_v5.Event

package moduleinitiated

import com.google.gson.annotations.SerializedName

/**
 * The insurance_module.initiated clickstream event: the insurance module began to load, on the page its payload names.
 */
data class ModuleInitiatedEvent(
    @SerializedName("event")
    val header: ModuleInitiatedHeader,
    @SerializedName("experience")
    val payload: ModuleInitiatedPayload,
) : com.eg.clickstream.schema_v5.Event

package modulepresented

import com.google.gson.annotations.SerializedName

/**
 * The insurance_module.presented clickstream event: the insurance module was shown, on the page its payload names.
 */
data class ModulePresentedEvent(
    @SerializedName("event")
    val header: ModuleHeader,
    @SerializedName("experience")
    val payload: ModulePayload,
) : com.eg.clickstream.schema_v5.Event

package modulefailed

import com.google.gson.annotations.SerializedName

/** The header of the insurance_module.failed event: its name and schema version. */
data class ModuleFailedHeader(
    @SerializedName("event_name")
    val eventName: String = "insurance_module.failed",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0",
)

package moduleinitiated

import com.google.gson.annotations.SerializedName

/** The header of the insurance_module.initiated event: its name and schema version. */
data class ModuleInitiatedHeader(
    @SerializedName("event_name")
    val eventName: String = "insurance_module.initiated",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0",
)

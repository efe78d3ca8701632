package modulepresented

import com.google.gson.annotations.SerializedName

/** The header of the insurance_module.presented event: its name and schema version. */
data class ModuleHeader(
    @SerializedName("event_name")
    val eventName: String = "insurance_module.presented",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0",
)

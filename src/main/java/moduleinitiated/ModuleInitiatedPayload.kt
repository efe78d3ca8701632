package moduleinitiated

import com.google.gson.annotations.SerializedName

/** The payload of the insurance_module.initiated event: the page it happened on. */
data class ModuleInitiatedPayload(
    @SerializedName("page_name")
    val pageName: String,
)

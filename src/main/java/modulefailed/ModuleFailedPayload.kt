package modulefailed

import com.google.gson.annotations.SerializedName

/** The payload of the insurance_module.failed event: the page it happened on. */
data class ModuleFailedPayload(
    @SerializedName("page_name")
    val pageName: String,
)

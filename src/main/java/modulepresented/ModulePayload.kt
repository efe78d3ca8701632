package modulepresented

import com.google.gson.annotations.SerializedName

/** The payload of the insurance_module.presented event: the page it happened on. */
data class ModulePayload(
    @SerializedName("page_name")
    val pageName: String,
)

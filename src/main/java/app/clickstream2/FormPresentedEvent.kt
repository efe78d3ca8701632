package app.clickstream2

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName as c_2

data class FormPresentedEvent(
    @field:c_2("event")
    private var event: EventMetadata,

): Event {
    /**
     * The nested metadata prints through its own toString rather than the generated data-class
     * form.
     */
    override fun toString(): String = "FormPresented(event=$event)"

    companion object
}

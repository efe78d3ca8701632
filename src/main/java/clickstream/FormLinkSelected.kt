package clickstream

import com.eg.clickstream.schema_v5.Event

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property type is fully qualified because the implemented Event interface shares its simple
 * name.
 */
data class FormLinkSelected(
    @c_2("event") var event: clickstream.Event
) : Event {
    companion object
}

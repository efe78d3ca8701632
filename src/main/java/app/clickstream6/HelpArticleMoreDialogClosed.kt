/*
 * Bundles the event, page and optional article into one payload. The field uses the fully
 * qualified local Event because the import shadows that name.
 */
package app.clickstream6

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class HelpArticleMoreDialogClosed (

    @SerializedName("event")
    private var event: app.clickstream6.Event,

    @SerializedName("experience")
    private var experience: Experience,

    @SerializedName("article")
    private var article: Article?

): Event {
    companion object
}

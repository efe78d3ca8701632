package howitworksselected

import com.google.gson.annotations.SerializedName

/**
 * The site (tpid, eapid) and user of a save_your_way_how_it_works.selected event.
 */
data class Experience(
    @SerializedName("tpid")
    val tpid: String? = null,
    @SerializedName("eapid")
    val eapid: String? = null,
    @SerializedName("user_guid")
    val userGuid: String? = null,
) {
    companion object
}

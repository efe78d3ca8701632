package evlevo

import com.bex.graphqlmodels.egds.fragment.Icon

/** The graphics of a shopping banner: an icon, an illustration and a mark, each there or not. */
data class BannerGraphics(val iconInfo: IconInfo?, val illustration: Illustration?, val mark: Mark?) {
    data class IconInfo(val icon: Icon)

    /** A picture by [url], with what screen readers say of it. */
    data class Illustration(val contentDescription: String, val url: String)

    /**
     * A brand mark: its image (by URI) or else its icon, its size (a GraphicSize name), what screen
     * readers say of it and the page a tap opens.
     */
    data class Mark(
        val contentDescription: String,
        val image: Link?,
        val iconId: String?,
        val size: String,
        val action: Link?,
    )

    data class Link(val uri: Uri?)

    data class Uri(val value: String)
}

package models

/**
 * The price change banner: its title, its text and its icon (the design-system icon [Icon.icon]
 * names by token); any of them may be missing.
 */
data class PriceChangeBannerData(val title: String?, val subtitle: String?, val icon: Icon?) {

    /** The banner's icon. */
    data class Icon(val icon: IconData?)

    /** A design-system icon by its token. */
    data class IconData(val token: String?)
}

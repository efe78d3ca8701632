package banners

/** The kind of a design-system banner: a standard banner laid out as its [layout] says. */
sealed class BannerType {
    data class Standard(val layout: BannerLayout) : BannerType()
}

package banners

/** How a banner lays out its title and message: STACKED, the message under the title. */
enum class BannerLayout {
    STACKED,
}

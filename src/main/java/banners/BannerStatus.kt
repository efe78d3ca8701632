package banners

/** What a status banner tells: an error. */
enum class BannerStatus {
    ERROR,
}

package o40

/**
 * The photos of a review and the media gallery dialog that shows them. Each link of a chain may
 * be missing; readers go through it with safe calls.
 */
object ReviewMedia {
    /** One review photo. */
    data class Photo(val entry: Entry?)

    data class Entry(val content: Content?)

    data class Content(val media: Media?)

    /** The full image and its thumbnail. */
    data class Media(val image: Image?, val thumbnail: Thumbnail?)

    data class Image(val data: ImageData?)

    data class ImageData(val url: String?, val caption: String?)

    data class Thumbnail(val url: String?, val caption: String?)

    /** The dialog around the gallery: the spotlighted product and room, and the two swipe targets. */
    data class MediaGalleryDialog(
        val spotlight: Spotlight?,
        val swipeRight: Swipe?,
        val swipeLeft: Swipe?,
    )

    data class Spotlight(val product: Product?, val room: Room?)

    data class Product(val id: ProductId?)

    data class ProductId(val id: String?)

    data class Room(val listing: Listing?)

    /** The spotlighted room's listing, handed on as it is. */
    class Listing

    data class Swipe(val source: Source?)

    data class Source(val url: String?)
}

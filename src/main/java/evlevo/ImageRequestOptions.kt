package evlevo

/** How a banner's remote images are loaded: whether they may come from the image cache. */
data class ImageRequestOptions(val cachingEnabled: Boolean = true)

package af4

/** A pill of a row of pills: its title and subtitle, and its icon or image by URL. */
data class CardModel(val title: String, val iconUrl: String?, val subTitle: String?, val image: String?)

package overlayimpression

/** The page an overlay impression event is sent from: its product line and name. */
data class Experience(val page_product_line: String, val page_name: String)

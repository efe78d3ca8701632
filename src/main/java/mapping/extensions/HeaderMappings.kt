package mapping.extensions

import app.operations.ProductDetailQuery

/** The texts a toolbar draws of a product-detail header. */
object HeaderMappings {
    fun title(header: ProductDetailQuery.Header): String = header.title

    fun subtitle(header: ProductDetailQuery.Header): String = header.subtitle ?: ""

    /** Its spoken text, else its title and subtitle. */
    fun contentDescription(header: ProductDetailQuery.Header): String =
        header.accessibility ?: listOf(header.title, header.subtitle).filterNot { it.isNullOrEmpty() }.joinToString(", ")
}

package app.content

/**
 * The kinds of product a checkout asks a special request for. The hotel program's checkout sells
 * stays, the one kind its special request section is made for.
 */
enum class ProductTypes {
    LODGING,
}

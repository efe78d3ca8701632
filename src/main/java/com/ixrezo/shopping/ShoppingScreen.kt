/*
 * Lists the shopping flow screens, and each name matches a route string in ShoppingFlow.
 */
package com.ixrezo.shopping

enum class ShoppingScreen {
    SearchForm,
    SearchResults,
    Filter,
    ProductDetails
}

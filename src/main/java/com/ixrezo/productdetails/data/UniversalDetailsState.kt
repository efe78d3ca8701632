package com.ixrezo.productdetails.data

/**
 * What the product details page has loaded, handed to each of its components.
 */
class UniversalDetailsState

package com.ixrezo.productdetails.data

/**
 * What the product details page was opened with, handed to each of its components.
 */
class UniversalDetailsInputState

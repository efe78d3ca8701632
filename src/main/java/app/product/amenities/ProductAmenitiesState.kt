/*
 * Closed set of amenities page states, with Idle as its only case.
 */
package app.product.amenities

sealed class ProductAmenitiesState {

    class Idle: ProductAmenitiesState()

}

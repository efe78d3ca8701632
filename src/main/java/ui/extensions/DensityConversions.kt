package ui.extensions

import w2.d_2

// Extension functions used for interaction between field types in Density

fun Long.toDp(density: d_2): Float {
    return density.M(this)
}

fun Float.toSp(density: d_2): Long {
    return density.O0(this)
}

fun Long.halfSizeToDp(density: d_2): Float {
    // Halving happens between the two conversions, not on the original value.
    return density.u0(density.p1(this) / 2)
}

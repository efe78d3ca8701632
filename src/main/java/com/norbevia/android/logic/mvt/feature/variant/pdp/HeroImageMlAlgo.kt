package com.norbevia.android.logic.mvt.feature.variant.pdp

import java.util.Optional

/**
 * The hero image algorithm test: the variant this session is in (the control one; no test
 * variants are served).
 */
class HeroImageMlAlgo {

    fun getVariant(): Optional<Any> = Optional.of(HeroImageVariant.CONTROL)
}

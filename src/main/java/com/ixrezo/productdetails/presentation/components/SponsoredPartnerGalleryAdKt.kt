package com.ixrezo.productdetails.presentation.components

import com.ixrezo.bookings.data.tnl.TnLMVTValue

import fo2.o_2

/**
 * False only when the experiment resolves to variant 1; control or any other variant gives true.
 */
internal fun o_2.isEagerFetchEnabled() =
    !resolveExperiment(
        TnLMVTValue.MESO_SC_REMOVE_EAGER_FETCH_ON_ADS_APP.experimentId.toString()
    ).isVariant1()

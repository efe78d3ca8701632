package com.ixrezo.bookings.data.sdui.trips

/** One slim card of the trips recent searches list; no caller in the build reads its fields. */
class SDUISlimCard

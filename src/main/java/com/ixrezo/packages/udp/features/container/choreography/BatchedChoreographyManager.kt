package com.ixrezo.packages.udp.features.container.choreography

/**
 * Private to this file, so other files use their own literal log tags.
 */
private const val TAG = "BatchedChoreographyManager"

/** Timeout in milliseconds for the NTTI gate. */
const val NTTI_GATE_TIMEOUT_MS = 10_000L

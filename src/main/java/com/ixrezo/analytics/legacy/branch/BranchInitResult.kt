/*
 * Lists the possible outcomes of Branch initialisation that are published to observers.
 */
package com.ixrezo.analytics.legacy.branch

enum class BranchInitResult {
    DIRECT_DEEPLINK,
    DEFERRED_DEEPLINK,
    OTHER,
    ERROR
}

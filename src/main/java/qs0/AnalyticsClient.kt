package qs0

/**
 * The program's analytics client, which the shared UI reports to through an adapter.
 */
interface AnalyticsClient

package types

/** The event type of a client-side analytics event: the GraphQL enum EventType. */
typealias AnalyticsEventType = app.content.EventType2

package app.content

/** The page that a credit card placement is shown on (sent with its query as the GraphQL enum's name). */
enum class PlacementSourcePage { ACCOUNT, REWARDS_HUB }

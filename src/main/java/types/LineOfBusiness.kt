package types

/** The GraphQL enum LineOfBusiness, under the name some callers give it. */
typealias LineOfBusiness = app.content.LineOfBusiness2

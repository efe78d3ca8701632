package app.content

/**
 * The lodging search criteria as an operation's input. The one caller in the build
 * (`app.domain.store.DomainStore`) only keeps and compares it, so it has no fields.
 */
class FilterOption

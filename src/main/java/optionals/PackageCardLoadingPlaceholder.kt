package optionals

/**
 * The data of one profile page fragment, as its sources (`GQLFragmentSource`) emit it and its
 * error handler receives it. No caller reads a member of it.
 */
interface PackageCardLoadingPlaceholder

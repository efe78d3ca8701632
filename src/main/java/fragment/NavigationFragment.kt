package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The GraphQL fragment of a navigation that a link asks for.
 */
interface NavigationFragment : Fragment.Data

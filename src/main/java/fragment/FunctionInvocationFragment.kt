package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The GraphQL fragment of a function that an action invokes.
 */
interface FunctionInvocationFragment : Fragment.Data

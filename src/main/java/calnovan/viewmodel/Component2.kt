/*
 * Joins query control with a component whose state holds query content.
 */
package calnovan.viewmodel

import components.StatefulComponent
import com.apollographql.apollo3.api.Query
import uistate.ContentState

interface Component2<D : Query.Data> : QueryController<D>,
        StatefulComponent<ContentState<out Query.Data, Any>>

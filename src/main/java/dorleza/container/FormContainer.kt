package dorleza.container

import dorleza.navigation.FormNavigator
import kotlinx.coroutines.flow.StateFlow

/** What a search entry form screen runs in: the page it shows (its URL, null when none) and its navigator. */
class FormContainer(val url: StateFlow<String?>, val navigator: FormNavigator)

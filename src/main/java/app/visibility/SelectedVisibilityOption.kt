/*
 * Holds the chosen visibility option as a mutable, nullable value.
 */
package app.visibility

import visibilitydata.VisibilitySettings.VisibilityOption

data class SelectedVisibilityOption(var selectedOption: VisibilityOption? = null)

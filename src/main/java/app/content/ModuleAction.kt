package app.content

/**
 * What a message module's buttons act on: the module of the page that a button's action belongs
 * to, as the message module's answer names it.
 */
data class ModuleAction(val moduleName: String)

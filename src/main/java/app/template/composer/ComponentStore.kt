package app.template.composer

/**
 * The composers that draw a container's modules. The container holds it for its view; no caller
 * asks it for a composer.
 */
class ComponentStore

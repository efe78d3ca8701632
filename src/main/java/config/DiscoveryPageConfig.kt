package config

/**
 * How the page that shows a discovery package module configures it. No caller in the build reads a
 * member of it; the module hands it to its content as it is.
 */
class DiscoveryPageConfig

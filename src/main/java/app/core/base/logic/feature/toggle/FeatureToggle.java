package app.core.base.logic.feature.toggle;

/**
 * The switchable features whose visibility states the pages are handed (a map of each toggle to
 * its lazily read state). The guest reviews page reads none of them.
 */
public enum FeatureToggle {
}

package com.norbevia.android.aspect.hp;

/**
 * Base of the home screen's tracking aspects: each is one shared instance, given its reporters by
 * the home screen's component before it reports.
 */
public abstract class HomePageBaseAspect {
}

package com.norbevia.android.aspect.srp;

/**
 * Base of the results page's tracking aspects: each is one shared instance, given its reporters by
 * the page's component (SrpComponent) before it reports.
 */
public abstract class BaseAspect {
}

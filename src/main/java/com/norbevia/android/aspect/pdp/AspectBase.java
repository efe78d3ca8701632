package com.norbevia.android.aspect.pdp;

/**
 * Base of the property details page's aspects.
 */
public abstract class AspectBase {
}

/*
 * Marker type for event contexts that adds nothing beyond making implementations Serializable.
 */
package com.eg.clickstream.api;

import java.io.Serializable;

public interface EventContext extends Serializable {}

package com.norbevia.android.logic.api.resolve.service.api.model;

import java.io.Serializable;

/**
 * One match of a destination resolve: a geocoded place that matched the searched text. It travels in a parcelled ResolveResponse.
 */
public class Geocode implements Serializable {
}

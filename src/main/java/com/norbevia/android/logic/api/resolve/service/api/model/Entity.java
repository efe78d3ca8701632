package com.norbevia.android.logic.api.resolve.service.api.model;

import java.io.Serializable;

/**
 * One match of a destination resolve: a destination (hotel, city, landmark) that matched the searched text. It travels in a parcelled ResolveResponse.
 */
public class Entity implements Serializable {
}

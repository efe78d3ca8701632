package com.norbevia.android.logic.api.merch.model;

import java.io.Serializable;

/**
 * A destination that a sale's page offers; the user picks one to see the sale's deals there. It
 * travels in intents through Java serialization.
 */
public class Destination implements Serializable {
}

package com.eg.clickstream.api;

import java.io.Serializable;

/**
 * One of the four parts of a {@link ClickstreamEventContext}. Serializable, as the context is.
 */
public final class Experience implements Serializable {
}

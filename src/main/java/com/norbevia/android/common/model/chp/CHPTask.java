/*
 * Empty marker interface with no methods; implementers only gain the CHPTask type.
 */
package com.norbevia.android.common.model.chp;

public interface CHPTask {
}

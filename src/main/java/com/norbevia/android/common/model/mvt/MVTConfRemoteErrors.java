package com.norbevia.android.common.model.mvt;

import com.norbevia.android.common.model.common.response.ResponseErrors;

/**
 * Errors of the MVT configuration reply: the common error strings, nothing of its own.
 */
public class MVTConfRemoteErrors extends ResponseErrors {
}

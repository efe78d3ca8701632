/*
 * Adds a read-only URL to the base image type; equality compares only the URL, not the inherited
 * type.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class ExtraImageData extends ExtraImageBaseData implements Serializable {

	private String url;
	
}

/*
 * Serializable base holding an integer image type, with Lombok accessors and value-based equality.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class ExtraImageBaseData implements Serializable {

	private int type;
	
}

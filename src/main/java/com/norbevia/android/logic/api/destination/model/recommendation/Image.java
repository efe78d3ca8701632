package com.norbevia.android.logic.api.destination.model.recommendation;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One image of a recommended destination, known by its name.
 */
@EqualsAndHashCode
@ToString
@Setter
@Getter
public class Image implements Serializable {

    private String name;
}

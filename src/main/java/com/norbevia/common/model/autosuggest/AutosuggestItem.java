package com.norbevia.common.model.autosuggest;

import java.io.Serializable;

public class AutosuggestItem implements Serializable {

}

package com.norbevia.common.model.search;

import java.io.Serializable;

public class SortOption implements Serializable {

}

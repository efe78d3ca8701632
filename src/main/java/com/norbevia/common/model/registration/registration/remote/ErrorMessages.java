package com.norbevia.common.model.registration.registration.remote;

import java.io.Serializable;

public class ErrorMessages implements Serializable {

}

package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the user is not found in the User Profile store.
 */
public class UserNotFoundException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = 1L;

	public UserNotFoundException() {
		super();
	}
	
	public UserNotFoundException( String message ) {
		super( message );
	}

	public UserNotFoundException( String message, Throwable cause) {
		super(message, cause);
	}

	public UserNotFoundException(Throwable cause) {
		super( cause );
	}

}

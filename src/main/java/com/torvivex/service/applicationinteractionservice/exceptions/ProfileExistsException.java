package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the profile already exists in the profile store.
 */
public class ProfileExistsException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = 1L;

	public ProfileExistsException() {
		super();
	}
	
	public ProfileExistsException( String message ) {
		super( message );
	}

	public ProfileExistsException( String message, Throwable cause) {
		super(message, cause);
	}

	public ProfileExistsException(Throwable cause) {
		super( cause );
	}

}

package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the requested profile is not found in the
 * profile store.
 */
public class ProfileNotFoundException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = 1L;

	public ProfileNotFoundException() {
		super();
	}
	
	public ProfileNotFoundException( String message ) {
		super( message );
	}

	public ProfileNotFoundException( String message, Throwable cause) {
		super(message, cause);
	}

	public ProfileNotFoundException(Throwable cause) {
		super( cause );
	}

}

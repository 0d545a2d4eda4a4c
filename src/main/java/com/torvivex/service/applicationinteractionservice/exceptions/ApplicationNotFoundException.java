package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the Application Profile is not found in the
 * Application Profile store.
 */
public class ApplicationNotFoundException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = 1L;

	public ApplicationNotFoundException() {
		super();
	}
	
	public ApplicationNotFoundException( String message ) {
		super( message );
	}

	public ApplicationNotFoundException( String message, Throwable cause) {
		super(message, cause);
	}

	public ApplicationNotFoundException(Throwable cause) {
		super( cause );
	}

}

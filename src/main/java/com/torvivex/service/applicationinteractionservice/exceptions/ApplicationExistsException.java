package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the Application Profile already exists in the
 * Application Profile store.
 */
public class ApplicationExistsException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = -1193813652577088979L;

	public ApplicationExistsException() {
		super();
	}
	
	public ApplicationExistsException( String message ) {
		super( message );
	}

	public ApplicationExistsException( String message, Throwable cause) {
		super(message, cause);
	}

	public ApplicationExistsException(Throwable cause) {
		super( cause );
	}

}

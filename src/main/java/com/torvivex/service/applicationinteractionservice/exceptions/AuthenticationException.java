package com.torvivex.service.applicationinteractionservice.exceptions;

import java.io.Serializable;

/**
 * 
 * An exception to indicate that the given credentials were not accepted by the
 * User Profile store.
 */
public class AuthenticationException extends AISBusinessException implements Serializable {

	private static final long serialVersionUID = 1L;

	public AuthenticationException() {
		super();
	}
	
	public AuthenticationException( String message ) {
		super( message );
	}

	public AuthenticationException( String message, Throwable cause) {
		super(message, cause);
	}

	public AuthenticationException(Throwable cause) {
		super( cause );
	}

}

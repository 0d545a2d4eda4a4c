package com.torvivex.service.applicationinteractionservice.exceptions;

import com.torvivex.util.SystemException;

import java.io.Serializable;

/**
 * Application Interaction Service System exception (the type of exception that
 * indicates conditions a well-behaved client cannot anticipate). 
 */

public class AISSystemException extends SystemException implements Serializable {
	
	private static final long serialVersionUID = 243771378227598994L;

	public AISSystemException() {
		super();
	}

	public AISSystemException(String message) {
		super(message);
	}

	public AISSystemException(String message, Throwable cause) {
		super(message, cause);
	}

	public AISSystemException(Throwable cause) {
		super(cause);
	}

}

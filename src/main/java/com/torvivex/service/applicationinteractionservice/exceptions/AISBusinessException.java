package com.torvivex.service.applicationinteractionservice.exceptions;

import com.torvivex.util.BusinessException;

import java.io.Serializable;

/**
 * Application Interaction Service Business exception (the type of exception that
 * indicates conditions that a well-behaved client should anticipate in an
 * invocation).
 */

public class AISBusinessException extends BusinessException implements Serializable{

	private static final long serialVersionUID = 2851389968873216220L;

	public AISBusinessException() {
		super();
	}

	public AISBusinessException(String message) {
		super(message);
	}

	public AISBusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public AISBusinessException(Throwable cause) {
		super(cause);
	}

}

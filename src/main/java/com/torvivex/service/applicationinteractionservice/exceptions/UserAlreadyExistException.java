/*
 * Checked exception whose single-argument constructor passes the given username as its message.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class UserAlreadyExistException extends Exception
{
	public UserAlreadyExistException()
	{
		super();
	}

	public UserAlreadyExistException( String username )
	{
		super( username );
	}
}

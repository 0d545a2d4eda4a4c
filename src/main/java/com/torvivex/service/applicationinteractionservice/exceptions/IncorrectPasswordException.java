/*
 * Checked exception carrying an optional message; toString delegates to Throwable's, giving the
 * class name followed by any message.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class IncorrectPasswordException
    extends Exception
{
    public IncorrectPasswordException()
    {
        super();
    }

    public IncorrectPasswordException( String message )
    {
        super( message );
    }
	
    public String toString() {
		return super.toString();
	}

}

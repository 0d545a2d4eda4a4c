/*
 * Checked exception with an optional message, declared by the IStore user and customer profile
 * methods.
 */
package com.torvivex.service.applicationinteractionservice.exceptions;

public class StorageErrorException extends Exception {
    public StorageErrorException() {
        super();
    }

    public StorageErrorException( String message ) {
        super( message );
    }

	public String toString() {
		return super.toString();
	}
}

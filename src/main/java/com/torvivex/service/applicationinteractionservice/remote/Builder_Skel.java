/*
 * Server-side dispatcher for Builder's two remote methods. It maps each incoming call to an
 * operation by number or method hash, reads the arguments from the call stream and invokes the
 * Builder. It then writes the result back on the same call.
 */
package com.torvivex.service.applicationinteractionservice.remote;

public final class Builder_Skel implements java.rmi.server.Skeleton
{
    /**
     * An entry's position in this array is its operation number, and it must match the case labels
     * in dispatch.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.torvivex.service.applicationinteractionservice.remote.ICustomerProfileRMI createCustomerProfile(com.torvivex.service.applicationinteractionservice.CustomerProfileInfo)"),
	new java.rmi.server.Operation("com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile getCustomerInteractionProfile(java.lang.String, java.lang.String)")
    };
    
    /**
     * When the caller sends a non-negative operation number, the call is accepted only if its hash
     * equals this value.
     */
    private static final long interfaceHash = 3880963769679406826L;
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy so that callers cannot change the shared array.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	int op = opnum;
	// A negative opnum means the hash picks the method: one value selects operation 0, another
	// selects operation 1, and anything else is rejected.
	if (opnum < 0) {
	    if (hash == 7981168986495074664L) {
		op = 0;
	    } else if (hash == -2665575525652711398L) {
		op = 1;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The dispatched object must be a Builder, or this cast throws ClassCastException.
	Builder server = (Builder) obj;
	switch (op) {
	case 0:
	    {
		java.io.ObjectInput in;
		com.torvivex.service.applicationinteractionservice.CustomerProfileInfo $param_CustomerProfileInfo_1;
		try {
		    in = call.getInputStream();
		    $param_CustomerProfileInfo_1 = (com.torvivex.service.applicationinteractionservice.CustomerProfileInfo) in.readObject();
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    // The input stream is released even when reading fails, so the call can move on to its
		    // result or error.
		    call.releaseInputStream();
		}
		// Exceptions thrown by the Builder method leave dispatch unmarshalled, and the RMI runtime
		// handles them.
		com.torvivex.service.applicationinteractionservice.remote.ICustomerProfileRMI $result = server.createCustomerProfile($param_CustomerProfileInfo_1);
		try {
		    // Passing true marks the result as a normal return rather than an exception.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 1:
	    {
		java.io.ObjectInput in;
		java.lang.String $param_String_2;
		java.lang.String $param_String_3;
		try {
		    in = call.getInputStream();
		    // Reads the login ID and then the password, in the order the method declares them.
		    $param_String_2 = (java.lang.String) in.readObject();
		    $param_String_3 = (java.lang.String) in.readObject();
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		com.torvivex.service.applicationinteractionservice.ICustomerInteractionProfile $result = server.getCustomerInteractionProfile($param_String_2, $param_String_3);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}
		catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	default:
	    // Any operation number other than 0 or 1 is rejected.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}

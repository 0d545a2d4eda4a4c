/*
 * Read-only view of a customer's profile tree root and universal ID.
 */
package com.torvivex.service.applicationinteractionservice;

public interface ICustomerInteractionProfile
{
	public abstract AbstractNode getInteractionProfile();
	public abstract String getUniversalID();

}

/*
 * Receives remote calls aimed at an AdminAISRMI object and turns each one into a local method call
 * on it. The dispatch method first settles which of twenty operations is wanted. It does this from
 * a per-method hash when the operation number is negative, or from the number itself once the
 * interface hash checks out. It then reads that operation's arguments from the call's input stream
 * in declared order, releases the input, invokes the matching method on the server object, and
 * opens the result stream to write back any return value. The static operations table lists the
 * signatures in the same index order the switch uses, and getOperations hands out a copy of it.
 */
package com.torvivex.service.applicationinteractionservice.remote;

import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.RoleApplicationProfile;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.UserProfileSummary;
import com.torvivex.service.customerservice.universalid.UniversalID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Implements the java.rmi.server.Skeleton contract, so the RMI runtime calls dispatch once per
 * incoming call and getOperations to learn the signatures. The class keeps no per-call fields,
 * only two static constants that nothing here writes after initialisation, so concurrent
 * dispatches share no mutable state in this class.
 */
public final class AdminAISRMI_Skel implements Skeleton {
    /**
     * Signatures indexed by operation number: position n names the method that case n of dispatch
     * invokes, for example index 7 is getApplicationUsers and case 7 calls
     * server.getApplicationUsers. Both overloads of getUserApplicationProfile (10 and 11) and of
     * getUserApplicationsTokens (13 and 14) appear. Reordering entries here without reordering the
     * switch cases and the hash-to-opnum mapping would misalign the table with the methods
     * actually called.
     */
    private static final Operation[] operations = new Operation[]{new Operation("void createApplicationProfile(java.lang.String, java.util.Properties)"),new Operation("void createRoleApplicationProfile(java.lang.String, com.torvivex.framework.security.util.RoleApplicationProfile)"),new Operation("void createUserApplicationProfile(java.lang.String, com.torvivex.framework.security.util.UserApplicationProfile)"),new Operation("void createUserApplicationsTokens(java.lang.String, com.torvivex.framework.security.util.ApplicationsTokens)"),new Operation("void deleteRoleApplicationProfile(java.lang.String, java.lang.String)"),new Operation("void deleteUserApplicationProfile(java.lang.String, java.lang.String)"),new Operation("java.util.Map getAllRoleApplicationProfiles(java.lang.String)"),new Operation("java.util.List getApplicationUsers(java.util.List, java.lang.String)"),new Operation("java.lang.String getLdapUserName(java.lang.String)"),new Operation("com.torvivex.framework.security.util.RoleApplicationProfile getRoleApplicationProfile(java.lang.String, java.lang.String)"),new Operation("com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String, java.lang.String)"),new Operation("com.torvivex.framework.security.util.UserApplicationProfile getUserApplicationProfile(java.lang.String, java.lang.String, java.lang.String)"),new Operation("java.util.Set getUserApplicationRoles(java.lang.String, java.lang.String)"),new Operation("com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String)"),new Operation("com.torvivex.framework.security.util.ApplicationsTokens getUserApplicationsTokens(java.lang.String, java.lang.String)"),new Operation("com.torvivex.service.applicationinteractionservice.UserProfileSummary searchUserById(com.torvivex.service.customerservice.universalid.UniversalID)"),new Operation("java.util.List searchUsers(java.lang.String, java.lang.String)"),new Operation("java.util.List searchUsersEx(java.lang.String, java.lang.String)"),new Operation("void updateRoleApplicationProfile(java.lang.String, com.torvivex.framework.security.util.RoleApplicationProfile)"),new Operation("void updateUserApplicationProfile(java.lang.String, com.torvivex.framework.security.util.UserApplicationProfile)")};
    /**
     * Same value as the literal that dispatch checks when opnum is zero or more. dispatch reads
     * the literal, not this field, so the two must be kept equal by hand.
     */
    private static final long interfaceHash = -6149038930701591434L;
    
    /**
     * Runs one remote call end to end: resolves opnum, casts obj to AdminAISRMI, unmarshals
     * arguments, calls the server method, then marshals the result. Exceptions thrown by the
     * server method are not caught here and leave dispatch unchanged. Only stream failures are
     * wrapped, as UnmarshalException while reading arguments and MarshalException while opening or
     * writing the result. A ClassCastException from an argument of the wrong type, or from obj,
     * also propagates unwrapped.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        // A negative operation number means the method is identified by its hash instead
        if (opnum < 0) {
            // Each nested test peels off one known method hash, and the first match sets opnum to
            // that method's index in operations. Trace: hash 7995107308132390599L fails this
            // outermost inequality, so control jumps to the else at the bottom and opnum becomes
            // 0, createApplicationProfile. Hash 1026596622463893901L passes this test, fails the
            // next one and gets opnum 1. The interface hash is never checked on this path.
            if (hash != 7995107308132390599L) {
                if (hash != 1026596622463893901L) {
                    if (hash != -2742007197699320079L) {
                        if (hash != 5394361241072681888L) {
                            if (hash != -4521701490523735742L) {
                                if (hash != 7669705689961090390L) {
                                    if (hash != -5775714380934105504L) {
                                        if (hash != 8263642372144249382L) {
                                            if (hash != -7665827720219947126L) {
                                                if (hash != -5489878368808709022L) {
                                                    if (hash != 1653877595189835608L) {
                                                        if (hash != -5786696020358315287L) {
                                                            if (hash != -2659554333619650075L) {
                                                                if (hash != 5920601136806614970L) {
                                                                    if (hash != -5186874628560409469L) {
                                                                        if (hash != 7625831790828769948L) {
                                                                            if (hash != 976581978120217967L) {
                                                                                if (hash != -5596345028980324746L) {
                                                                                    if (hash != 2409066195182686300L) {
                                                                                        if (hash != -4653346097386869128L) {
                                                                                            // Reached only when the hash matches none of the
                                                                                            // twenty constants. A negative opnum therefore never
                                                                                            // reaches the switch: it is either replaced by a
                                                                                            // value from 0 to 19 or rejected here.
                                                                                            throw new UnmarshalException("invalid method hash");
                                                                                        }

                                                                                        // The innermost match, the twentieth constant
                                                                                        // tested, maps to index 19,
                                                                                        // updateUserApplicationProfile. The else branches
                                                                                        // going outward assign 18 down to 0 in the same
                                                                                        // order the constants are tested.
                                                                                        opnum = 19;
                                                                                    } else {
                                                                                        opnum = 18;
                                                                                    }
                                                                                } else {
                                                                                    opnum = 17;
                                                                                }
                                                                            } else {
                                                                                opnum = 16;
                                                                            }
                                                                        } else {
                                                                            opnum = 15;
                                                                        }
                                                                    } else {
                                                                        opnum = 14;
                                                                    }
                                                                } else {
                                                                    opnum = 13;
                                                                }
                                                            } else {
                                                                opnum = 12;
                                                            }
                                                        } else {
                                                            opnum = 11;
                                                        }
                                                    } else {
                                                        opnum = 10;
                                                    }
                                                } else {
                                                    opnum = 9;
                                                }
                                            } else {
                                                opnum = 8;
                                            }
                                        } else {
                                            opnum = 7;
                                        }
                                    } else {
                                        opnum = 6;
                                    }
                                } else {
                                    opnum = 5;
                                }
                            } else {
                                opnum = 4;
                            }
                        } else {
                            opnum = 3;
                        }
                    } else {
                        opnum = 2;
                    }
                } else {
                    opnum = 1;
                }
            } else {
                opnum = 0;
            }
        } else if (hash != -6149038930701591434L) {
            throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast comes after opnum is settled, so a bad hash is reported before any type problem
        // with obj. If obj does not implement AdminAISRMI, a ClassCastException escapes dispatch.
        AdminAISRMI server = (AdminAISRMI)obj;
        // Every case follows the same order: get the input stream, read each argument, release the
        // input in finally, call the server, then call getResultStream(true) and write the return
        // value if there is one. The break sits inside the try, so a case completes only after the
        // result stream opened and any write succeeded without an IOException.
        switch (opnum) {
            // Arguments arrive as a String and then a Properties object. The casts follow this
            // order, so a caller sending them differently gets a ClassCastException, which is not
            // among the caught types and is not wrapped.
            case 0: {
                String arg1;
                Properties arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    // Each readObject deserializes one complete argument object. An IOException or
                    // ClassNotFoundException from either read aborts the case before the server is
                    // called.
                    arg1 = (String)in.readObject();
                    arg2 = (Properties)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The release runs in finally, so the input side is freed whether reading
                    // succeeded, threw IOException or threw ClassNotFoundException. It also runs
                    // before the server method, so the call has finished reading by the time the
                    // reply begins.
                    call.releaseInputStream();
                }

                // A void operation. Any exception the implementation throws leaves dispatch here,
                // before getResultStream is called, so no normal-return reply is opened.
                server.createApplicationProfile(arg1, arg2);

                try {
                    // Passing true marks a normal return. For void methods nothing is written
                    // after that, and the returned stream is simply discarded.
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Same shape as case 0, with a RoleApplicationProfile as the second argument. Its
            // class must be loadable on this side, otherwise ClassNotFoundException is rethrown as
            // UnmarshalException.
            case 1: {
                String arg1;
                RoleApplicationProfile arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (RoleApplicationProfile)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.createRoleApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // The second argument is a UserApplicationProfile. Case 19 reads the same pair of
            // types but calls the update method, so only opnum tells the two apart.
            case 2: {
                String arg1;
                UserApplicationProfile arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (UserApplicationProfile)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.createUserApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reads a String and an ApplicationsTokens object and returns nothing. The tokens
            // object is passed to the server just as it was deserialized.
            case 3: {
                String arg1;
                ApplicationsTokens arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (ApplicationsTokens)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.createUserApplicationsTokens(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Two String arguments and a void return. Case 5 reads the same shape but calls
            // deleteUserApplicationProfile instead of deleteRoleApplicationProfile.
            case 4: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.deleteRoleApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 5: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.deleteUserApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // The first case that returns a value: one String comes in and a Map goes out.
            case 6: {
                String arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // Raw Map type, so the skeleton neither inspects nor checks its entries. Whatever
                // the server returns, including null, is written back as a single object.
                Map result = server.getAllRoleApplicationProfiles(arg1);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    // writeObject serializes the whole object graph, so every key and value must
                    // be serializable. Otherwise the IOException here becomes a MarshalException
                    // even though the server call has already completed and any effects it had
                    // remain.
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reads a List and then a String. The list is cast only to raw List, so its element
            // types are not checked before getApplicationUsers receives it.
            case 7: {
                List arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (List)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // The returned List is written back with the same serialization rules as the Map
                // in case 6: null is allowed, and non-serializable elements fail as
                // MarshalException.
                List result = server.getApplicationUsers(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // One String in and one String out. A null result is written as a null reference
            // rather than treated as an error.
            case 8: {
                String arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                String result = server.getLdapUserName(arg1);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reads two Strings and returns a RoleApplicationProfile. Cases 4, 5, 10, 12, 14, 16
            // and 17 read the same two-String input, so the resolved opnum alone picks which
            // server method runs.
            case 9: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                RoleApplicationProfile result = server.getRoleApplicationProfile(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Two-argument overload of getUserApplicationProfile at index 10. The three-argument
            // overload is case 11, which reads one more String from the same stream.
            case 10: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                UserApplicationProfile result = server.getUserApplicationProfile(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Three Strings are read in the order arg1, arg2, arg3 and passed in that same order
            // to the three-argument overload.
            case 11: {
                String arg1;
                String arg2;
                String arg3;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                    arg3 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // Both overloads return a UserApplicationProfile, so the reply looks the same
                // whichever case ran; only the number of arguments read differs.
                UserApplicationProfile result = server.getUserApplicationProfile(arg1, arg2, arg3);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 12: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // Returns a raw Set. As with the other collection results, each element must be
                // serializable for the write below to succeed.
                Set result = server.getUserApplicationRoles(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Single-String overload of getUserApplicationsTokens at index 13. The two-String
            // overload is case 14, and each is reached only by its own opnum or hash.
            case 13: {
                String arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                ApplicationsTokens result = server.getUserApplicationsTokens(arg1);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reads one more String than case 13 and calls the two-argument overload. Both cases
            // write back an ApplicationsTokens object.
            case 14: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                ApplicationsTokens result = server.getUserApplicationsTokens(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // The only argument here that is neither a String nor a collection: a single
            // UniversalID object, deserialized and passed directly to searchUserById.
            case 15: {
                UniversalID arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (UniversalID)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                UserProfileSummary result = server.searchUserById(arg1);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The UserProfileSummary result, or null, is serialized as one object, so its
                    // class must be serializable for the reply to succeed.
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // searchUsers and searchUsersEx (case 17) share the same two-String input and List
            // output, and differ only in which server method is called.
            case 16: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                List result = server.searchUsers(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 17: {
                String arg1;
                String arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (String)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // The list from searchUsersEx goes back through the same write path as case 16, so
                // a non-serializable element fails both cases the same way.
                List result = server.searchUsersEx(arg1, arg2);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(result);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Update counterpart of case 1: it reads the same String and RoleApplicationProfile
            // arguments and routes them to updateRoleApplicationProfile.
            case 18: {
                String arg1;
                RoleApplicationProfile arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (RoleApplicationProfile)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                server.updateRoleApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Update counterpart of case 2: it reads the same String and UserApplicationProfile
            // arguments and routes them to updateUserApplicationProfile.
            case 19: {
                String arg1;
                UserApplicationProfile arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    arg1 = (String)in.readObject();
                    arg2 = (UserApplicationProfile)in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }

                // The last switch case. A normal return here leads to the same empty reply as the
                // other void operations.
                server.updateUserApplicationProfile(arg1, arg2);

                try {
                    call.getResultStream(true);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Catches any opnum outside 0 to 19 that passed the interface hash check, such as 20
            // or 1000. The hash path only ever produces values from 0 to 19, so those calls never
            // land here.
            default:
                throw new UnmarshalException("invalid method number");
        }

    }

    /**
     * Lets the RMI runtime or other callers read the signature table, indexed the same way as the
     * dispatch switch.
     */
    public Operation[] getOperations() {
        // Returns a copy of the array, so a caller replacing entries cannot change the table that
        // later callers see. Array clone is shallow, so the Operation objects themselves are
        // shared with the copy.
        return (Operation[])operations.clone();
    }
}

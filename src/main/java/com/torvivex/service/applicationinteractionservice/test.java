/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvivex.service.applicationinteractionservice;

public class test {

}

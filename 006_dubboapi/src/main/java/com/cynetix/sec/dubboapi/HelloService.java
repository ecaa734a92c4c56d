/*
 * Declares a one-method contract mapping a name string to a string result.
 */
package com.cynetix.sec.dubboapi;

public interface HelloService {

	String say(String name);
	
}

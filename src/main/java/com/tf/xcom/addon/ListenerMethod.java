/*
 * Pairs a target object with a reflective Method so both can be kept together; the class only
 * stores them in final fields and offers no accessors or invocation of its own.
 */
package com.tf.xcom.addon;

import java.lang.reflect.Method;

final public class ListenerMethod {
	// ============================================================================
	// fields/variables
	// ============================================================================
	final private Object target;
	final private Method method;
	
	// ============================================================================
	// constructors
	// ============================================================================
	public ListenerMethod(Object target, Method method) {
		this.target = target;
		this.method = method;
	}
}

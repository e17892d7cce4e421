// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.jmix.subscribe.function;

/**
 * Result of a function call: an error code (0 on success), a message carrying the answer or the
 * reason of the failure, and the values the function returned.
 */
public interface IFunctionCallResult {

	int getErrorCode();

	String getErrorMessage();

	int size();

	Object getObject(int index);

	String getString(int index);
}

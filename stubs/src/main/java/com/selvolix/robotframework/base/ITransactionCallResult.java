// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.base;

/**
 * Result of a transaction: "Ok", or a message saying why it failed.
 */
public interface ITransactionCallResult {

	String getErrMessage();
}

/*
 * Checked exception raised when optional delete parameters do not come in name-value pairs.
 */
package com.selvolix.refdata.exception;

@SuppressWarnings("serial")
public class InvalidOptionalParamsException extends Exception {
	public InvalidOptionalParamsException() {
	}

	public InvalidOptionalParamsException(String message) {
		super(message);
	}
}

/*
 * Checked exception raised when a code mapping record type has no matching add or delete function.
 */
package com.selvolix.refdata.exception;

@SuppressWarnings("serial")
public class InvalidMaintenanceRecordTypeException extends Exception {
	public InvalidMaintenanceRecordTypeException() {
	}

	public InvalidMaintenanceRecordTypeException(String message) {
		super(message);
	}
}

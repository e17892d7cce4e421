package com.selvolix.refdata.exception;

/**
 * This Exception is thrown when the parameters for a transaction are invalid
 * @class	InvalidTransactionParamsException
 */
public class InvalidTransactionParamsException extends Exception {
	
	/**
	 * Constructor of the class
	 */
	public InvalidTransactionParamsException(){
		
	}
	
	/**
	 * Constructor of the class
	 */
	public InvalidTransactionParamsException(String message){
		// Checked exception, so callers must declare or catch it. The message is passed to
		// Exception unchanged.
		super(message);
	}

}

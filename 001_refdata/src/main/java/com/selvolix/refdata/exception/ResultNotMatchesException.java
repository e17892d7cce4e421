package com.selvolix.refdata.exception;

/**
 *This Exception is thrown when the actual result does not equal expected
 * 
 * @class	ResultNotMatchesException
 */
public class ResultNotMatchesException  extends Exception{
	/**
	 * Constructor of the class
	 */
	public ResultNotMatchesException(){
		
	}
	/**
	 * Constructor of the class
	 */
	public ResultNotMatchesException(String message){
		// Checked exception, so every caller has to declare or catch it. The message is kept for
		// getMessage.
		super(message);
	}	
}

package com.selvolix.refdata.exception;

/**
 * This Exception is thrown when the instrument is not found
 * 
 * @class	InstrumentNotFoundException
 */
public class InstrumentNotFoundException extends Exception{
	/**
	 * Constructor of the class
	 */
	public InstrumentNotFoundException(){
		
	}
	
	/**
	 * Constructor of the class
	 */
	public InstrumentNotFoundException(String message){
		// Checked exception, so every caller has to declare or catch it. The message is kept for
		// getMessage.
		super(message);
	}	
}

package com.selvolix.refdata.keywords;

import com.selvolix.jmix.logging.ILogger;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.robotframework.base.MkvLibraryLogFactory;

import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * @description:
 * Depending on the number of data (observations) you use for testing, 
 * you may need to increase the getData timeout.
 * 
 * The refdataSetKeywordTimeout allows you to change the timeout temporarily.
 * 
 * The refdataSetTimeout sets the supplied value as the new default value.
 *    
*/
@RobotKeywords
public class Timeout {
	// This is a main logger instance for the whole library.
	private static final ILogger logger = new MkvLibraryLogFactory().createLogger();
	// This is a library specific variable that tells Robot to create one library instance per test suite.
	public static final String ROBOT_LIBRARY_SCOPE = "TEST SUITE";

	@RobotKeyword
	public void refdataSetKeywordTimeout(String timeout) {
		logger.action("Setting Timeout:{" + timeout + "} specifically for the following keyword to be used.").end();
		// The timeout is kept as the raw string and is not parsed here, so a non-numeric value is
		// not rejected at this point.
		ServiceLocator.getInstance().setRefdataKeywordTimeout(timeout);
	}
	
	@RobotKeyword
	public void refdataSetTimeout(String timeout) {		
		// This replaces the default timeout, which is separate from any keyword-level timeout.
		ServiceLocator.getInstance().setDefaultTimeout(timeout);		
	}
}

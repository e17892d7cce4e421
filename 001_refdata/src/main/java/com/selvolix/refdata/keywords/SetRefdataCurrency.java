package com.selvolix.refdata.keywords;

import com.selvolix.jmix.logging.ILogger;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.robotframework.base.MkvLibraryLogFactory;

import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * @description: This keyword sets the default currency for the given test. 
 * It has this sort of logic: 
 * - In case a curreny is not explicitly defined at keyword or statement level, 
 *   the default currency set using this keyword is used.
 *   
 * Note: You can use refdataSetKeywordCurrency to specify a currency
 * for a specific keyword (valid only for that keyword) 
 * 
 */
@RobotKeywords
public class SetRefdataCurrency {
	// This is a library specific variable that tells Robot to create one library instance per test suite.
	public static final String ROBOT_LIBRARY_SCOPE = "TEST SUITE";
	// This is a main logger instance for the whole library.
	private static final ILogger logger = new MkvLibraryLogFactory().createLogger();

	@RobotKeyword
	public void refdataSetKeywordCurrency(String currency) {
		// The override applies only to the next keyword; the default from refdataSetCurrency stays
		// as the fallback.
		logger.action("Setting Refdata Currency:{" + currency + "} specifically for the following keyword to be used.").end();
		// The value is held by ServiceLocator.getInstance(), not by this object, so it outlives
		// this call.
		ServiceLocator.getInstance().setRefdataKeywordCurrency(currency);
	}
	
	@RobotKeyword
	public void refdataSetCurrency(String currency) {		
		// The currency is passed on unchecked, including null or empty values.
		ServiceLocator.getInstance().setDefaultRefdataCurrency(currency);		
	}
}

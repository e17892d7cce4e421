package com.selvolix.refdata.keywords;

import com.selvolix.jmix.logging.ILogger;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.robotframework.base.MkvLibraryLogFactory;

import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * @description: Using this keyword you may specify a default source for the 
 * queries from other keywords.
 * This could be used for example in case you want to use the same source 
 * for all Maturity Dates queries from Refdata one after the other, since you 
 * can use the same call it for all calls. 
 * In case you don't want to do that, 
 * or a single query you can use the refdataSetKeywordSource
 * 
 */
@RobotKeywords
public class SetRefdataSource {
	// This is a main logger instance for the whole library.
	private static final ILogger logger = new MkvLibraryLogFactory().createLogger();
	// This is a library specific variable that tells Robot to create one library instance per test suite.
	public static final String ROBOT_LIBRARY_SCOPE = "TEST SUITE";

	@RobotKeyword
	public void refdataSetKeywordSource(String source) {
		// The source given here applies only to the next keyword; refdataSetSource sets the
		// fallback.
		logger.action("Setting Refdata Source:{" + source + "} specifically for the following keyword to be used.").end();
		// The value is held by ServiceLocator.getInstance(), so this suite-scoped instance keeps
		// no state of its own.
		ServiceLocator.getInstance().setRefdataKeywordSource(source);
	}
	
	@RobotKeyword
	public void refdataSetSource(String source) {
		logger.action("Setting Refdata Source:{" + source + "}").end();
		// The source string is forwarded unchecked, including null or empty values.
		ServiceLocator.getInstance().setDefaultRefdataSource(source);
	}
}

package com.selvolix.refdata.keywords;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.base.DateBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.keywords2.FunctionRepository;

import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * This class contains the keywords for date related operations
 * 
 * @class	Date
 * @see		DateBase
 */
@RobotKeywords
public class Date {

	/**
	 * scope of the test is test case
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
	
	/**
	 * Function name to find the business date
	 */
	private static final String GET_BUSINESSDATE_FUNCTION_NAME = "GetBaseDate";
	
	/* Logger */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(Date.class.getName());
	FunctionRepository getBusinessDateObj = new FunctionRepository();
	IFunctionCallResult getBusinessDateRes;

	/**
	 * Keyword to get the business date for the base date
	 * 
	 * @param baseDate::
	 *			date from which we want to calculate another date
	 * @param workingDays::the number of working days to skip. Can be also 0
	 * @param calenderId::
	 *			defines the calendar to use
	 * 
	 * @return business date
	 * @throws ResultNotMatchesException, NumberFormatException, Exception
	 * 
	 * @see Date#refdataGetBusinessDate(int, int, String)
	 * @see DateBase#getDate(IFunctionCallResult)
	 * @see FunctionUtils#callFunction(String, String, String, Object...)
	 */
	@RobotKeyword
	@ArgumentNames({"baseDate", "workingDays", "calenderId" })
	public String refdataGetBusinessDate(int baseDate, int workingDays, String calenderId)
			throws ResultNotMatchesException, NumberFormatException, Exception {
		try{
			String response;
			IFunctionCallResult fResult;
			// Source and timeout are read when the keyword runs, so an override set just before
			// this call applies to it.
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			// Date, WorkingDays and Calendar are sent as name and value pairs after the timeout,
			// in that order.
			fResult = FunctionUtils.callFunction(
					refdataSource, GET_BUSINESSDATE_FUNCTION_NAME, timeout, "Date",
					baseDate, "WorkingDays", workingDays, "Calendar", calenderId);
			response = DateBase.getDate(fResult);
			htmlLogger.info("Result: "+response);
			return response;
		}
		catch(NumberFormatException e){
			// Every NumberFormatException raised in the try block is replaced by this one. The
			// message always names baseDate and the yyyymmdd form, whatever raised the original.
			throw new NumberFormatException
			("Invalid Date Format for input base date: "+baseDate +". Valid date format is \"yyyymmdd\"");
		}
		finally{
			// Runs on success and on failure. Only timeout and source are read here, so a currency
			// override stays in place.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}
}

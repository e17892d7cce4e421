package com.selvolix.refdata.keywords;

import com.selvolix.refdata.base.HolidayBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.utils.RobotLogger;

import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * This class has the library keywords to create,delete holidays
 * 
 * @class	Holiday
 * @see		HolidayBase
 */
@RobotKeywords
public class Holiday {
	
	/**
	 * scope of the test is test case
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
		
	/**
	 * The Html Logger
	 */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(Holiday.class.getName());

	/**
	 * Keyword to create a new Holiday in the system
	 * 
	 * @param calender::
	 *            calendar for which holiday is created
	 * @param date::
	 *            date of the Holiday to be added
	 * @param ...fieldValuePairs::
	 *            optional arguments for additional fields
	 * 
	 * @return String:: hol_id::
	 * 					id of the newly created holiday
	 * @throws Exception, ResultNotMatchesException
	 * 
	 * @see Holiday#refdataAddHoliday(String, int, Object)
	 * @see HolidayBase#insertHolidayRecord(String, String)
	 * @see HolidayBase#transactTempHolidayRecord(String, String, String, String,
	 *      String, int, Object)
	 * @see HolidayBase#saveHolidayRecord(String, String, String, String, String)
	 */
	@RobotKeyword
	public String refdataAddHoliday(String calender, int date, Object... fieldValuePairs) throws Exception,
	ResultNotMatchesException {
		// The three steps share one source, currency and timeout. The record name from the insert
		// is what links the transact and save steps.
		try{
			String finalRes;
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			String refdataCurrency = ServiceLocator.getInstance()
					.getRefdataCurrency();
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String tempHolidayRec;

			// The returned temporary record name is used by the next two calls, so the insert must
			// come first.
			tempHolidayRec = HolidayBase.insertHolidayRecord(refdataSource, timeout);
			HolidayBase.transactTempHolidayRecord(refdataSource, refdataCurrency,  
					tempHolidayRec, timeout, calender, date, fieldValuePairs);
			// The temporary record name is passed both as the record to save and as the value
			// paired with "Id".
			finalRes = HolidayBase.saveHolidayRecord(refdataSource, tempHolidayRec, timeout, "Id", tempHolidayRec);
			htmlLogger.info("Result: "+finalRes);
			return finalRes;
		}
		finally{
			// Currency is reset too because this keyword reads it. Running in finally means a
			// failed step still restores all three.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
		}

	}
	
	/**
	 * Keyword to delete a Holiday added in the system
	 * 
	 * @param calender::
	 *            calendar for which we need to delete holiday
	 * @param date::
	 *            date of the holiday
	 *
	 * @return String::
	 * 					result of delete
	 * 
	 * @throws Exception, ResultNotMatchesException
	 * 
	 * @see Holiday#refdataRemoveHoliday(String, int)
	 * @see HolidayBase#deleteHolidayUsingId(String, int, String, String)
	 */
	@RobotKeyword
	@ArgumentNames({"calender", "date" })
	public String refdataRemoveHoliday(String calender, int date) throws Exception,
	ResultNotMatchesException {
		try {
			// Only source and timeout are read, so only those two are reset below.
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String response = HolidayBase.deleteHolidayUsingId(refdataSource,date, calender,timeout);
			htmlLogger.info("Result: "+response);
			return response;
		} 
		finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}
}

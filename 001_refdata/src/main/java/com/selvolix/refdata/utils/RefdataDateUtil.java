package com.selvolix.refdata.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.NullArgumentException;

/**
 * @description: Utility Class for conversions. 
 * 
 */
public class RefdataDateUtil {	 
	private static final String DATE_PATTERN = "yyyyMMdd";  

	private static final RobotLogger htmlLogger = RobotLogger.getLogger(RefdataDateUtil.class.getName());
	/**
	 * This function accepts a String and attempts to convert to a 
	 * java.util.Date with a format as in DATE_PATTERN. If it can't, 
	 * it throws a Meaningful exception.
	 * This is a generic method and is exposed as such because its 
	 * functionality can be re-used.
	 *   
	 */
	public static Date convertToDate(String inputDate) throws NullArgumentException, ParseException, Exception{        
		try {
			// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
			// Strict parsing rejects fields out of range, such as month 13 or a 30th of February,
			// instead of rolling them over.
			sdf.setLenient(false);
			return sdf.parse(inputDate);
		} catch(ParseException pe){
			htmlLogger.info("Invalid Date Format for date:" + inputDate);
			throw new ParseException("Invalid Date Format for date: "+inputDate+". Valid date format is \"yyyymmdd\"", 0);            
		}
	}

	/**
	 * This function accepts a java.util.Date and attempts to determine 
	 * the Day of year for it. 
	 * This is a generic method and is exposed as such because its 
	 * functionality can be re-used.
	 *   
	 */
	public static int calculateDayOfYear(Date inputDate) throws NullArgumentException, ParseException, Exception{
		// The calendar uses the JVM default time zone, the same zone convertToDate parses in, so a
		// parsed date keeps its calendar day.
		Calendar cal = new GregorianCalendar();
		try {            
			cal.setTime(inputDate);
			// The result ranges from 1 to 366.
			return cal.get(Calendar.DAY_OF_YEAR);
		} catch(NullArgumentException nae){
			throw new NullArgumentException("Input Date can't be null. " + nae.getMessage());
		} catch(Exception e){
			throw new Exception(e.getMessage());
		}
	}
}

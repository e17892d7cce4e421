/*
 * Static string checks: null-or-empty tests with optional trimming, a date test that also treats
 * "0" as no date, and a varargs check for whether a timeout was passed.
 */
package com.selvolix.refdata.utils;

public class Utils {
	
	public static boolean isNullOrEmpty(String srcStr) {
		if (srcStr == null || srcStr.isEmpty()) {
			return true;
		}		
		return false;
	}
	
	public static boolean isNullOrEmpty(String srcStr, boolean isTrimmed) {
		if (!isTrimmed) {
			return isNullOrEmpty(srcStr);
		} else {
			if (srcStr == null || srcStr.trim().isEmpty()) {
				return true;
			}		
			return false;
		}
	}
	
	public static boolean isDateNull(String srcStr) {
		// Trimming happens first, so " 0 " and "   " both count as no date.
		if (isNullOrEmpty(srcStr, true) || srcStr.trim().equals("0") ) {
			return true;
		}
		return false;
	}

	public static boolean parseTimeoutParam(String ... args) {
		boolean tempTimeoutAsParam = false;
		// A lone argument of two quote characters counts as no timeout; zero arguments return
		// false, and two or more throw below.
		if( args.length == 1 && !args[0].equals("\"\"")) {
			tempTimeoutAsParam = true;
		}
		if( args.length > 1) {
			throw new RuntimeException("More than required no of optional arguments. Only timeout is permitted as the Optional argument.");
		}
		return tempTimeoutAsParam;
	}
}

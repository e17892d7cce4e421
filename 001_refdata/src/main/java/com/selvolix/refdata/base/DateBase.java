/*
 * Turns a date function's call result into its response string by running it through
 * FunctionUtils.functionVerifyCode and logging that response before handing it back.
 */
package com.selvolix.refdata.base;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.mkv.exceptions.MkvException;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.utils.RobotLogger;

public class DateBase {

	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(DateBase.class.getName());

	public static String getDate(IFunctionCallResult iFunctionCallResult)
			throws ResultNotMatchesException, MkvException {

		String response = FunctionUtils.functionVerifyCode(iFunctionCallResult,
				"Date could not be retrieved. ");
		// Reached only when verification returns, so an exception from it leaves nothing logged.
		htmlLogger.info("Function Response: " + response);

		return response;

	}

}

package com.selvolix.refdata.middlewareutils;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.robotframework.keywords2.FunctionRepository;

/**
 * Calls the functions of the Refdata service and checks their results.
 */
public class FunctionUtils {

	/**
	 * Calls the function with the arguments as name/value pairs.
	 */
	public static IFunctionCallResult callFunction(String source, String function, String timeout,
			Object... args) {
		FunctionRepository funcRep = new FunctionRepository();
		funcRep.functionDefine(source, function, args);
		funcRep.functionSetTimeout(timeout);
		return funcRep.functionCall();
	}

	/**
	 * Returns the result's message, which carries the function's answer, when its error code is 0;
	 * otherwise throws with the failure text followed by that message.
	 */
	public static String functionVerifyCode(IFunctionCallResult result, String failureText)
			throws ResultNotMatchesException {
		if (result.getErrorCode() != 0) {
			throw new ResultNotMatchesException(failureText + result.getErrorMessage());
		}
		return result.getErrorMessage();
	}
}

package com.selvolix.refdata.middlewareutils;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.robotframework.keywords2.FunctionRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls the functions of the Refdata service and checks their results.
 */
public class FunctionUtils {

	/**
	 * Calls the function with the arguments as name/value pairs. An array among the arguments, such
	 * as a keyword's optional pairs, is spread in its place.
	 */
	public static IFunctionCallResult callFunction(String source, String function, String timeout,
			Object... args) {
		List<Object> functionArgs = new ArrayList<Object>();
		for (Object arg : args) {
			if (arg instanceof Object[]) {
				functionArgs.addAll(Arrays.asList((Object[]) arg));
			} else {
				functionArgs.add(arg);
			}
		}
		FunctionRepository funcRep = new FunctionRepository();
		funcRep.functionDefine(source, function, functionArgs.toArray());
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

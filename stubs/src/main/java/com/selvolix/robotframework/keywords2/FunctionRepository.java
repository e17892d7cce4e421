// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.keywords2;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;

/**
 * Calls a function of the Refdata service: define it, set its timeout, then call it.
 */
public class FunctionRepository {
	private String source;
	private String functionName;
	private Object[] args;
	private String timeout;

	public void functionDefine(String source, String functionName, Object[] args) {
		this.source = source;
		this.functionName = functionName;
		this.args = args;
	}

	public void functionSetTimeout(String timeout) {
		this.timeout = timeout;
	}

	public IFunctionCallResult functionCall() {
		return RefdataService.of(source).call(functionName, args, timeout);
	}
}

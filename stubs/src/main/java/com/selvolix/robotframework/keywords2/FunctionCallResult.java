// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.keywords2;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;

import java.util.List;

class FunctionCallResult implements IFunctionCallResult {
	private final int errorCode;
	private final String errorMessage;
	private final List<Object> values;

	FunctionCallResult(int errorCode, String errorMessage, List<Object> values) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.values = values;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int size() {
		return values.size();
	}

	public Object getObject(int index) {
		return values.get(index);
	}

	public String getString(int index) {
		return String.valueOf(values.get(index));
	}

	@Override
	public String toString() {
		return errorCode + " " + errorMessage + " " + values;
	}
}

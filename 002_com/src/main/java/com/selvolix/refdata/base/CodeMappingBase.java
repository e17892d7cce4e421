package com.selvolix.refdata.base;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.exception.InvalidMaintenanceRecordTypeException;
import com.selvolix.refdata.exception.InvalidOptionalParamsException;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.utils.RobotLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * Maps each code mapping record type to the middleware functions that add or delete its codes, and
 * wraps those calls.
 */
public class CodeMappingBase {

	private static final RobotLogger htmlLogger = RobotLogger.getLogger(InstrumentBase.class.getName());
	/**
	 * Record types that are accepted. A type listed here also needs an entry in both maps below,
	 * or validation rejects it.
	 */
	private static final String[] POSSIBLE_VALUES_CODE_MAPPING_RECORD_TYPE = { "COUNTERPARTY", "CURRENCY", "EXCHANGE",
			"SALESREP", "SWAPINDEX" };
	/**
	 * Map keys are upper case. Lookups trim and upper-case the caller's recordType to match them.
	 */
	private static final Map<String, String> FUNCTION_NAME_ADD_CODEMAPPING_RECORD;
	private static final Map<String, String> FUNCTION_NAME_DELETE_CODEMAPPING_RECORD;
	static {
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD = new HashMap<String, String>();
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD.put("COUNTERPARTY", "CounterpartyCodeAdd");
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD.put("CURRENCY", "CurrencyCodeAdd");
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD.put("EXCHANGE", "ExchangeCodeAdd");
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD.put("SALESREP", "SalesRepCodeAdd");
		FUNCTION_NAME_ADD_CODEMAPPING_RECORD.put("SWAPINDEX", "SwapIndexCodeAdd");

		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD = new HashMap<String, String>();
		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.put("COUNTERPARTY", "CounterpartyCodeDel");
		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.put("CURRENCY", "CurrencyCodeDel");
		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.put("EXCHANGE", "ExchangeCodeDel");
		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.put("SALESREP", "SalesRepCodeDel");
		FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.put("SWAPINDEX", "SwapIndexCodeDel");
	}

	/**
	 * Gives the flag for the recordType used by functions for
	 * adding/deleting code mapping records.
	 * 
	 * @param recordType
	 * @param functionMap
	 * @return true if the recordType is known and has a function in the map
	 */
	private static boolean isValidRecordType(String recordType, Map<String,String> functionMap) {

		// Matching ignores case only, so "Currency" and "CURRENCY" both pass, but spaces around
		// the value fail the equalsIgnoreCase test. A null recordType throws NullPointerException.
		boolean isValid = false;
		for (String validRecordType : POSSIBLE_VALUES_CODE_MAPPING_RECORD_TYPE) {
			if (recordType.equalsIgnoreCase(validRecordType)) {
				String functionName = functionMap.get(recordType.trim().toUpperCase());
				// A type that is listed in the array but missing from functionMap is treated as
				// invalid.
				if (functionName != null) {
					isValid = true;
					return isValid;
				}
			}
		}
		return isValid;
	}

	/**
	 * Gives the function name to be used to add the code mapping records for
	 * the specified recordType.
	 * 
	 * @param recordType
	 * @return FunctionName
	 */
	public static String getAddCodeMappingRecordFunctionName(String recordType)
			throws InvalidMaintenanceRecordTypeException, Exception {
		// Validates before the lookup so that an unknown type raises an exception listing the
		// allowed values, instead of returning a null function name.
		boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_ADD_CODEMAPPING_RECORD);
		if (!isValid) {
			throw new InvalidMaintenanceRecordTypeException("RecordType " + recordType
					+ " is not valid for Adding CodeMapping. Possible values of RecordType are: "
					+ Arrays.toString(POSSIBLE_VALUES_CODE_MAPPING_RECORD_TYPE));
		}
		// Uses the same normalisation as isValidRecordType, so a type that passed validation
		// always finds its name here.
		String functionName = FUNCTION_NAME_ADD_CODEMAPPING_RECORD.get(recordType.trim().toUpperCase());
		return functionName;
	}

	/**
	 * Gives the function name to be used to delete the code mapping records for
	 * the specified recordType.
	 * 
	 * @param recordType
	 * @return FunctionName
	 */
	public static String getDeleteCodeMappingRecordFunctionName(String recordType)
			throws InvalidMaintenanceRecordTypeException, Exception {
		// Same check as for add, but against the delete map.
		boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_DELETE_CODEMAPPING_RECORD);
		if (!isValid) {
			throw new InvalidMaintenanceRecordTypeException("RecordType " + recordType
					+ " is not valid for Deleting CodeMapping. Possible values of RecordType are: "
					+ Arrays.toString(POSSIBLE_VALUES_CODE_MAPPING_RECORD_TYPE));
		}
		String functionName = FUNCTION_NAME_DELETE_CODEMAPPING_RECORD.get(recordType.trim().toUpperCase());
		return functionName;
	}

	/**
	 * Keyword to create a CodeMapping record for the specified recordType. 
     * This is wrapper keyword and called by the specific keywords.
	 * 
	 * @param recordType
	 * @return FunctionResponse
	 */
	public static String createCodeMappingRecordUsingRecordType(String refdataSource, String recordType, String id, int codeType,
			String value, String timeout) throws InvalidMaintenanceRecordTypeException, Exception {

		String functionName = getAddCodeMappingRecordFunctionName(recordType);
		// Arguments go to the function as alternating field name and value.
		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
				new Object[] { "Id", id, "CodeType", codeType, "Value", value });
		// The error message is logged whether the call succeeded or failed.
		htmlLogger.info("Function Response: " + fResult.getErrorMessage());
		// functionVerifyCode produces the returned response. The label text identifies this record
		// type if the call failed.
		String response = FunctionUtils.functionVerifyCode(
				fResult, "Error adding code mapping record for maintenance recordType\"" + recordType + "\"");
		return response;
	}

	/**
	 * Keyword to delete CodeMapping Records for the specified recordType.
     * This is wrapper keyword and called by the specific keywords.
	 * 
	 * @param recordType
	 * @return FunctionResponse
	 */
	public static String deleteCodeMappingRecordUsingRecordType(String refdataSource, String recordType, String id, int codeType,
			String timeout, String... varArgs) throws InvalidMaintenanceRecordTypeException,
			InvalidOptionalParamsException, ResultNotMatchesException, Exception {

		String functionName = getDeleteCodeMappingRecordFunctionName(recordType);
		IFunctionCallResult funcRes = null;

		// With no optional params, only Id and CodeType are sent.
		if (varArgs.length == 0) {
			funcRes = FunctionUtils.callFunction(refdataSource, functionName, timeout,
					new Object[] { "Id", id, "CodeType", codeType });
		} else {
			// Optional params are name/value pairs, for example "Value", "A1". An odd count is
			// rejected before any function call.
			if (varArgs.length % 2 != 0) {
				throw new InvalidOptionalParamsException(
						"Optional params should be in multiple of 2. For example: Value A1");
			}
			// The varArgs pairs follow CodeType.
			funcRes = FunctionUtils.callFunction(refdataSource, functionName, timeout,
					ArrayUtils.addAll(new Object[] { "Id", id, "CodeType", codeType }, varArgs));
		}
		htmlLogger.info("Function Response: " + funcRes.getErrorMessage());
		String result = FunctionUtils.functionVerifyCode(
				funcRes, "Error deleting the code mapping record for maintenance recordType\"" + recordType + "\"");
		return result;
	}

}

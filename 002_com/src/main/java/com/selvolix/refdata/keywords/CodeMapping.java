package com.selvolix.refdata.keywords;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.base.CodeMappingBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.InvalidOptionalParamsException;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.utils.RobotLogger;

import org.apache.commons.lang.ArrayUtils;
import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * Keywords that add or delete code mappings. Each one reads the source and timeout from
 * ServiceLocator, and always resets both in finally.
 */
@RobotKeywords
public class CodeMapping {

	/**
	 * Scope is set to test case here, hence a new library instance is created
	 * for every test case.
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
	/**
	 * Log output is tagged with FunctionUtils' class name, not this class's.
	 */
	private static final RobotLogger htmlLogger = RobotLogger.getLogger(FunctionUtils.class.getName());

	/**
	 * Add a code in the record of the specified recordType. The
	 * <b>&lt;Record Id&gt;</b> is the record identifier and is mandatory. For
	 * other arguments, please refer table in "add_code" function (refer
	 * predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping using record type <b>'SWAPINDEX'</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param recordType
	 *            The record type, e.g. COUNTERPARTY, CURRENCY, EXCHANGE,
	 *            SALESREP or SWAPINDEX.
	 * @param recordId
	 *            Id of the Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a specified recordType using default timeout.")
	@ArgumentNames({"recordType", "recordId", "codeType", "value" })	
	public String refdataAddCodeMappingUsingRecordType(String recordType, String recordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// The finally block resets timeout and source even when the call throws. That way a value
		// set for one keyword never carries over into the next.
		try {
			// Timeout and source are read at call time, so any override set before this keyword
			// applies to it.
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// recordType is matched without regard to case. Unknown types raise
			// InvalidMaintenanceRecordTypeException before anything is sent.
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType, recordId, codeType,
					value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			// Reset order matches the other keywords: timeout first, then source.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the record of the specified recordType. The
	 * &lt;Record Id&gt; is the target record identifier and is mandatory. For
	 * other arguments, please refer table in "del_code" function (refer
	 * predefinedFunctions folder). <br>

	 * Without argument, delete all codes of type &lt;Code Type&gt;
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping using record type <b>'SWAPINDEX'</b> |
	 * | <b>swap 1 , 1, A1</b> |
	 * | <b>swap 1 , 1</b> |
	 * </pre>
	 * 
	 * @param recordType
	 *            The record type, e.g. COUNTERPARTY, CURRENCY, EXCHANGE,
	 *            SALESREP or SWAPINDEX.
	 * @param recordId
	 *            The record identifier
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type.<br>
	 *            The value should be in multiple of 2.<br>
	 *            For example: Value A1
	 */
	@RobotKeyword("Keyword to delete code mapping record from a specified recordType using default timeout.")
	@ArgumentNames({"recordType", "recordId", "codeType", "*optionalParams" })	
	public String refdataDeleteCodeMappingUsingRecordType(String recordType, String recordId, int codeType,
			String... optionalParams) throws ResultNotMatchesException, Exception {
		// Same read-call-reset pattern as the add keyword.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// CodeMappingBase checks optionalParams. An empty list sends only Id and CodeType, and
			// an odd count raises InvalidOptionalParamsException.
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, recordId,
					codeType, timeout, optionalParams);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the Counterparty record. The <b>&lt;Record Id&gt;</b> is the
	 * record Counterparty identifier and is mandatory. For other arguments,
	 * please refer table in "add_code" function (refer predefinedFunctions
	 * folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping record for <b>Counterparty</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param counterpartyRecordId
	 *            Id of the Counterparty Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a Counterparty record using default timeout.")
	@ArgumentNames({"counterpartyRecordId", "codeType", "value" })	
	public String refdataAddCodeMappingForCounterparty(String counterpartyRecordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {

		// Fixed record type. The reset in finally runs on both success and failure.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Mixed case is fine here, because CodeMappingBase matches record types ignoring case.
			String recordType = "Counterparty";
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType,
					counterpartyRecordId, codeType, value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the Currency record. The <b>&lt;Record Id&gt;</b> is the
	 * record Currency identifier and is mandatory. For other arguments, please
	 * refer table in "add_code" function (refer predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping record for <b>Currency</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param currencyRecordId
	 *            Id of the Currency Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a Currency record using default timeout.")
	@ArgumentNames({"currencyRecordId", "codeType", "value" })	
	public String refdataAddCodeMappingForCurrency(String currencyRecordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty keyword, with a Currency record type.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "CURRENCY" ignoring case.
			String recordType = "Currency";
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType, currencyRecordId,
					codeType, value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the Exchange record. The <b>&lt;Record Id&gt;</b> is the
	 * record Exchange identifier and is mandatory. For other arguments, please
	 * refer table in "add_code" function (refer predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping record for <b>Exchange</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param exchangeRecordId
	 *            Id of the Exchange Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a Exchange record using default timeout.")
	@ArgumentNames({"exchangeRecordId", "codeType", "value" })	
	public String refdataAddCodeMappingForExchange(String exchangeRecordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty keyword, with an Exchange record type.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "EXCHANGE" ignoring case.
			String recordType = "Exchange";
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType, exchangeRecordId,
					codeType, value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the SalesRep record. The <b>&lt;Record Id&gt;</b> is the
	 * record SalesRep identifier and is mandatory. For other arguments,
	 * please refer table in "add_code" function (refer predefinedFunctions
	 * folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping record for <b>SalesRep</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param salesRepRecordId
	 *            Id of the SalesRep Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a SalesRep record using default timeout.")
	@ArgumentNames({"salesRepRecordId", "codeType", "value" })	
	public String refdataAddCodeMappingForSalesRep(String salesRepRecordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty keyword, with a SalesRep record type.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "SALESREP" ignoring case.
			String recordType = "SalesRep";
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType, salesRepRecordId,
					codeType, value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the SwapIndex record. The <b>&lt;Record Id&gt;</b> is the
	 * record SwapIndex identifier and is mandatory. For other arguments, please
	 * refer table in "add_code" function (refer predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping record for <b>SwapIndex</b> |
	 * | <b>swap 1 , 1, A10</b> |
	 * </pre>
	 * 
	 * @param swapIndexRecordId
	 *            Id of the SwapIndex Record.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code value to be added.
	 */
	@RobotKeyword("Keyword to add code mapping record for a SwapIndex record using default timeout.")
	@ArgumentNames({"swapIndexRecordId", "codeType", "value" })	
	public String refdataAddCodeMappingForSwapIndex(String swapIndexRecordId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty keyword, with a SwapIndex record type.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "SWAPINDEX" ignoring case.
			String recordType = "SwapIndex";
			String response = CodeMappingBase.createCodeMappingRecordUsingRecordType(refdataSource, recordType, swapIndexRecordId,
					codeType, value, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Add a code in the Instrument. The &lt;Instrument Id&gt; is the target
	 * Instrument identifier and is mandatory. For other arguments, please refer
	 * table in "add_code" function (refer predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Add code mapping Instrument |
	 * | <b>4, 4 , C40</b> |
	 * </pre>
	 * 
	 * @param instrumentId
	 *            The Instrument identifier.
	 * @param codeType
	 *            The Code Type.
	 * @param value
	 *            The Code Type value.
	 */
	@RobotKeyword("Keyword to add code mapping for an Instrument using default timeout.")
	@ArgumentNames({"instrumentId", "codeType", "value" })	
	public String refdataAddCodeMappingForInstrument(String instrumentId, int codeType, String value)
			throws ResultNotMatchesException, Exception {
		// Instrument is not one of CodeMappingBase's record types, so this keyword makes the
		// function call itself.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// The function name is fixed here, so no record type validation takes place.
			String functionName = "InstrumentCodeAdd";
			// Sends the same name/value layout as CodeMappingBase's add call.
			IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
					new Object[] { "Id", instrumentId, "CodeType", codeType, "Value", value });
			// The error message is logged whether the call succeeded or failed.
			htmlLogger.info("Function Response: " + fResult.getErrorMessage());
			String response = FunctionUtils.functionVerifyCode(
					fResult, "Error adding code mapping for Instrument\"" + instrumentId + "\"");
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			// The reset runs after success or failure, like the other keywords.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the Counterparty record. The &lt;Counterparty Id&gt; is the
	 * target Counterparty identifier and is mandatory. For other arguments,
	 * please refer table in "del_code" function (refer predefinedFunctions
	 * folder). <br>
	 * Without argument, delete all Counterparty codes of type &lt;Code Type&gt;
	 * 
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>Counterparty</b> |
	 * | <b>counterparty 1 , 1, A10</b> |
	 * | <b>counterparty 4 , 1</b> |
	 * </pre>
	 * 
	 * @param counterpartyRecordId
	 *            The record identifier
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type. <br>
	 *            The value should be in multiple of 2. <br>
	 *            For example: Value A1
	 */
	@RobotKeyword("Keyword to delete code mapping record from a Counterparty record using default timeout.")
	@ArgumentNames({"counterpartyRecordId", "codeType", "*optionalParams" })
	public String refdataDeleteCodeMappingForCounterparty(String counterpartyRecordId, int codeType,
			String... optionalParams) throws ResultNotMatchesException, Exception {

		// Optional params are passed through to CodeMappingBase, which enforces the pairing rule.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "COUNTERPARTY" ignoring case.
			String recordType = "Counterparty";
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, counterpartyRecordId,
					codeType, timeout, optionalParams);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete all codes of type &lt;Code Type&gt; in the Currency record. The
	 * &lt;Currency Id&gt; is the target Currency identifier and is mandatory.
	 * For other arguments, please refer table in "del_code" function (refer
	 * predefinedFunctions folder).
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>Currency</b> |
	 * | <b>currency 4 , 1</b> |
	 * </pre>
	 * 
	 * @param currencyRecordId
	 *            The record identifier
	 * @param codeType
	 *            The Code Type.
	 */
	@RobotKeyword("Keyword to delete code mapping record from a Currency record using default timeout.")
	@ArgumentNames({"currencyRecordId", "codeType" })
	public String refdataDeleteCodeMappingForCurrency(String currencyRecordId, int codeType)
			throws ResultNotMatchesException, Exception {
		// This keyword accepts no optional params.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			String recordType = "Currency";
			// With no varargs, CodeMappingBase always sends just Id and CodeType for Currency.
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, currencyRecordId,
					codeType, timeout);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the Exchange Record. The &lt;Exchange Id&gt; is the
	 * target Exchange Id identifier and is mandatory. For other arguments,
	 * please refer table in "del_code" function (refer predefinedFunctions
	 * folder). <br>
	 * Without argument, delete all Exchange codes of type &lt;Code Type&gt;
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>Exchange</b> |
	 * | <b>1,1,A1</b> |
	 * | <b>exchange 1 , 1</b> |
	 * </pre>
	 * 
	 * @param exchangeRecordId
	 *            The record identifier
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type. <br>
	 *            The value should be in multiple of 2. <br>
	 *            For example: Value A1
	 * 
	 */
	@RobotKeyword("Keyword to delete code mapping record from a Exchange record using default timeout.")
	@ArgumentNames({"exchangeRecordId", "codeType", "*optionalParams" })
	public String refdataDeleteCodeMappingForExchange(String exchangeRecordId, int codeType, String... optionalParams)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty delete keyword.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "EXCHANGE" ignoring case.
			String recordType = "Exchange";
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, exchangeRecordId,
					codeType, timeout, optionalParams);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the SalesRep Record. The &lt;SalesRep Id&gt; is the
	 * target SalesRep identifier and is mandatory. For other arguments, please
	 * refer table in "del_code" function (refer predefinedFunctions folder).
	 * <br>
	 * Without argument, delete all SalesRep codes of type &lt;Code Type&gt;
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>SalesRep</b> |
	 * | <b>salesrep 1 , 1, A1</b> |
	 * | <b>salesrep 1 , 1</b> |
	 * </pre>
	 * 
	 * @param salesRepRecordId
	 *            The record identifier.
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type. <br>
	 *            The value should be in multiple of 2. <br>
	 *            For example: Value A1
	 */
	@RobotKeyword("Keyword to delete code mapping record from a SalesRep record using default timeout.")
	@ArgumentNames({"salesRepRecordId", "codeType", "*optionalParams" })
	public String refdataDeleteCodeMappingForSalesRep(String salesRepRecordId, int codeType, String... optionalParams)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty delete keyword.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "SALESREP" ignoring case.
			String recordType = "SalesRep";
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, salesRepRecordId,
					codeType, timeout, optionalParams);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the SwapIndex record. The &lt;SwapIndex Id&gt; is the
	 * target SwapIndex identifier and is mandatory. For other arguments, please
	 * refer table in "del_code" function (refer predefinedFunctions folder).
	 * <br>
	 * Without argument, delete all SwapIndex codes of type &lt;Code Type&gt;
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>SwapIndex</b> |
	 * | <b>swap 1 , 1, A1</b> |
	 * | <b>swap 1 , 1</b> |
	 * </pre>
	 * 
	 * @param swapIndexRecordId
	 *            The record identifier.
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type. <br>
	 *            The value should be in multiple of 2. <br>
	 *            For example: Value A1
	 */
	@RobotKeyword("Keyword to delete code mapping record from a SwapIndex record using default timeout.")
	@ArgumentNames({"swapIndexRecordId", "codeType", "*optionalParams" })
	public String refdataDeleteCodeMappingForSwapIndex(String swapIndexRecordId, int codeType, String... optionalParams)
			throws ResultNotMatchesException, Exception {
		// Same pattern as the Counterparty delete keyword.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// Matched to "SWAPINDEX" ignoring case.
			String recordType = "SwapIndex";
			String response = CodeMappingBase.deleteCodeMappingRecordUsingRecordType(refdataSource, recordType, swapIndexRecordId,
					codeType, timeout, optionalParams);
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Delete a code in the Instrument. The &lt;Instrument Id&gt; is the target
	 * Instrument identifier and is mandatory. For other arguments, please refer
	 * table in "del_code" function (refer predefinedFunctions folder). <br>
	 * Without argument, delete all codes of type &lt;Code Type&gt;
	 * 
	 * <pre>
	 * <b>Usage:</b>
	 * | Delete code mapping record for <b>Instrument</b> |
	 * | <b>instrument 1 , 1, A1</b> |
	 * | <b>instrument 1 , 1</b> |
	 * </pre>
	 * 
	 * @param instrumentId
	 *            The Instrument identifier
	 * @param codeType
	 *            The Code Type.
	 * @param optionalParams
	 *            The code record values for any Code Type. These values depends
	 *            on code type. <br>
	 *            The value should be in multiple of 2. <br>
	 *            For example: Value A1
	 */
	@RobotKeyword("Keyword to delete code mapping from an Instrument using default timeout.")
	@ArgumentNames({"instrumentId", "codeType", "*optionalParams" })
	public String refdataDeleteCodeMappingForInstrument(String instrumentId, int codeType, String... optionalParams)
			throws ResultNotMatchesException, Exception {
		// Repeats CodeMappingBase's delete logic, because Instrument has no entry in its record
		// type maps.
		try {
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance().getRefdataSource();
			// The function name is fixed here, so no record type validation takes place.
			String functionName = "InstrumentCodeDel";
			IFunctionCallResult funcRes = null;

			// With no optional params, only Id and CodeType are sent.
			if (optionalParams.length == 0) {
				funcRes = FunctionUtils.callFunction(refdataSource, functionName, timeout,
						new Object[] { "Id", instrumentId, "CodeType", codeType });
			} else {
				// Params must come as name/value pairs, for example "Value", "A1". An odd count
				// throws before any call, and the finally block still resets.
				if (optionalParams.length % 2 != 0) {
					throw new InvalidOptionalParamsException(
							"Optional params should be in multiple of 2. For example: Value A1");
				}
				// The optionalParams pairs follow CodeType.
				funcRes = FunctionUtils.callFunction(refdataSource, functionName, timeout,
						ArrayUtils.addAll(new Object[] { "Id", instrumentId, "CodeType", codeType }, optionalParams));
			}
			htmlLogger.info("Function Response: " + funcRes.getErrorMessage());
			// functionVerifyCode produces the returned response. The label names the instrument if
			// the call failed.
			String response = FunctionUtils.functionVerifyCode(funcRes,
					"Error deleting the code mapping for Instrument\"" + instrumentId + "\"");
			htmlLogger.info("Result: " + response);
			return response;
		} finally {
			// Reset runs even when the pairing check or the call throws.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}
}

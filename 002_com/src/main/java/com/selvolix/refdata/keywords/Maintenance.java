/*
 * Exposes reference-data maintenance operations as Robot Framework keywords that create, edit,
 * save, cancel and delete records through MaintenanceBase and FunctionUtils. Each keyword reads
 * the timeout and refdata source from the ServiceLocator singleton, and also the currency where
 * field values are written. It then makes one or more calls, logs the result and returns it as a
 * string. Multi-step keywords chain create or edit, then transact, then save, through a temporary
 * record id. Single-call keywords send a flat array of alternating field names and values. No
 * keyword catches exceptions, and every keyword resets the settings it read in a finally block, so
 * the resets run whether the call returns or throws.
 */
package com.selvolix.refdata.keywords;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.base.MaintenanceBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.middlewareutils.TransactionUtils;
import com.selvolix.refdata.utils.RobotLogger;

import org.apache.commons.lang.ArrayUtils;
import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

@RobotKeywords
public class Maintenance {
	
	/**
	 * Robot Framework reads this field to set the instance lifetime; "TEST CASE" creates a fresh
	 * Maintenance instance per test case. The settings come from ServiceLocator.getInstance(), not
	 * from this instance, so their cleanup relies on the reset calls in each keyword rather than
	 * on this scope.
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
	
	/** The Constant htmlLogger. */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(FunctionUtils.class.getName());

    /**
     * Only creates the temporary record for the given type, with no fields set and no save. The
     * returned string is the value the save and cancel keywords below take as tempRecordId.
     */
    @RobotKeyword("Keyword to create temporary maintenance RecordId for a specified RecordType using default timeout.")
    @ArgumentNames({"recordType"})
    public String refdataCreateTempMaintenanceRecordUsingRecordType(String recordType) throws ResultNotMatchesException, Exception {
    	// This initial value is never returned after a failure: an exception passes through the
    	// finally block and skips the return, so the caller gets either the helper's result or an
    	// error.
    	String response = "";
    	try {
    		// The settings are read inside the try, so the finally resets still run even if one of
    		// these reads throws.
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.createTempMaintenanceRecord(refdataSource, recordType, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		// Runs on both the normal and the exceptional path. It resets exactly the two settings
    		// read above; currency is not read here, so it is not reset.
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Creates a temporary record, applies the field name/value pairs to it and saves it.
     */
    @RobotKeyword("Keyword to add specified maintenance RecordType into Refdata using default timeout.")
    @ArgumentNames({"recordType", "*fieldNameValueList"})
    public String refdataAddMaintenanceRecordUsingRecordType(String recordType, Object... fieldNameValueList) throws ResultNotMatchesException, Exception {
    	// The three calls share tempRecordId: creation yields it, transact writes the field pairs
    	// onto it, and only the save result is returned. If transact or save throws, the later
    	// steps are skipped and the caller never receives the temporary id.
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		// Currency is read only by keywords that pass field values through transact or edit,
    		// and only those keywords reset it in their finally block.
    		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
    		
    		String tempRecordId = MaintenanceBase.createTempMaintenanceRecord(refdataSource, recordType, timeout);
    		// fieldNameValueList is forwarded unchanged as collected by Robot from
    		// "*fieldNameValueList". For example, Desc MyDesc Active 1 arrives as a four-element
    		// array for two fields, and interpreting the pairs is left to MaintenanceBase.
    		MaintenanceBase.transactTempMaintenanceRecord(refdataSource, refdataCurrency, recordType, tempRecordId, timeout, fieldNameValueList);
    		response = MaintenanceBase.saveTempMaintenanceRecord(refdataSource, recordType, tempRecordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    		// The currency reset is present because this keyword read the currency; all three
    		// resets run no matter which of the three steps failed.
    		ServiceLocator.getInstance().resetRefdataCurrency();
    	}
    	return response;
    }

    /**
     * Creates a RATESOURCE record in a single function call, with no temporary record. The array
     * alternates names and values: index 0 holds "CurrencyBase", index 1 its value, and so on,
     * giving eight elements for four fields.
     */
    @RobotKeyword("Keyword to add RateSource Record into Refdata using default timeout.")
    @ArgumentNames({"currencyBase", "currency", "infSource", "listId"})
    public String refdataAddRateSourceRecord(String currencyBase, String currency, String infSource, String listId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		// Looks up the create function for the "RATESOURCE" key; the other single-call create
    		// keywords use the same lookup with their own type key.
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("RATESOURCE");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"CurrencyBase", currencyBase, "Currency", currency, "InfSource", infSource, "ListId", listId});
    		// The failure text is built before functionVerifyCode runs, because Java evaluates
    		// arguments first, so getErrorMessage is read even when the call succeeds. The
    		// verified string becomes the keyword's result.
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"RateSource could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Same single-call create as the RateSource keyword, with three pairs (six array elements).
     * ListId and InfSource are sent under the same field names as there.
     */
    @RobotKeyword("Keyword to add RateSourcePage Record into Refdata using default timeout.")
    @ArgumentNames({"infSource", "infPage", "listId"})
    public String refdataAddRateSourcePageRecord(String infSource, String infPage, String listId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("RATESOURCEPAGE");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"InfSource", infSource, "InfPage", infPage, "ListId", listId});
    		// The message names the record kind but none of the values, so the server's error
    		// message is the only detail about the cause.
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"RateSourcePage could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Creates a BOOKGROUP record from Id, Desc and Rule pairs. CounterpartyGroup and the mandatory
     * part of InstrumentGroup send the same three field names.
     */
    @RobotKeyword("Keyword to add BookGroup Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc", "rule"})
    public String refdataAddBookGroupRecord(String id, String desc, String rule) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("BOOKGROUP");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc, "Rule", rule});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"BookGroup could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * The id parameter is an int, so the keyword argument must be convertible to a number before
     * the method runs. The matching delete keyword takes the id as a String, e.g. create with 5,
     * delete with "5".
     */
    @RobotKeyword("Keyword to add CodeType Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc"})
    public String refdataAddCodeType(int id, String desc) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("CODETYPE");
    		// The int id is autoboxed to Integer in the Object array, so the function receives a
    		// numeric Id value rather than text.
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"CodeType could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Identical in shape to the BookGroup keyword (Id, Desc, Rule); only the type key and the
     * error text differ.
     */
    @RobotKeyword("Keyword to add CounterpartyGroup Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc", "rule"})
    public String refdataAddCounterpartyGroupRecord(String id, String desc, String rule) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("COUNTERPARTYGROUP");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc, "Rule", rule});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"CounterpartyGroup could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * CurrencyStr is passed through as given; nothing here checks its format before the function
     * call.
     */
    @RobotKeyword("Keyword to add Country Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc", "currencyStr"})
    public String refdataAddCountryRecord(String id, String desc, String currencyStr) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("COUNTRY");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc, "CurrencyStr", currencyStr});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"Country could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Accepts extra field name/value pairs after the three mandatory fields. Robot collects them
     * into optionalParams, and they are appended after Id, Desc and Rule.
     */
    @RobotKeyword("Keyword to add InstrumentGroup Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc", "rule", "*optionalParams"})
    public String refdataAddInstrumentGroupRecord(String id, String desc, String rule, Object[] optionalParams) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("INSTRUMENTGROUP");
    		// Starts as null only to satisfy definite assignment; exactly one of the branches
    		// below assigns it.
    		IFunctionCallResult fResult = null;
    		// optional params are given as field name / value pairs
    		if (TransactionUtils.verifyTransactionParamIsNotEmpty(optionalParams) && optionalParams.length % 2 != 0) {
    			// The pair check runs before any function call. For example, Active 1 Desc gives
    			// length 3, 3 % 2 is 1, and this throws. The throw is inside the try, so the
    			// finally resets still run.
    			throw new Exception("Optional Params must be in multiple of 2. e.g. <Field Value> pair as Desc \"DescriptionOfRecord\"");
    		}
    		// With no extras the six-element mandatory array is sent as is. Two extras such as
    		// Active 1 instead take the else branch, where ArrayUtils.addAll returns a new
    		// eight-element array with the mandatory pairs first.
    		if (optionalParams.length == 0) {
    			fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    					new Object[]{"Id", id, "Desc", desc, "Rule", rule});
    		} else {
    			// The optionalParams pairs follow the three mandatory pairs.
    			fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    					ArrayUtils.addAll(new Object[]{"Id", id, "Desc", desc, "Rule", rule}, optionalParams));
    		}
    		// Both branches reach this shared verification, so the error text is the same whether
    		// or not extra fields were sent.
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"InstrumentGroup could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Type is declared as Integer, so the function receives it as a number, while Id, Desc and
     * DefaultValueExpr are sent as text. This gives four pairs, eight elements.
     */
    @RobotKeyword("Keyword to add InstrumentCustomField Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc", "type", "defaultValueExpr"})
    public String refdataAddInstrumentCustomFieldRecord(String id, String desc, Integer type, String defaultValueExpr) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("INSTRUMENTCUSTOMFIELD");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc, "Type", type, "DefaultValueExpr", defaultValueExpr});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"InstrumentCustomField could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * The smallest create here: only Id and Desc. It has the same shape as CodeType, but the id
     * stays a String.
     */
    @RobotKeyword("Keyword to add Location Record into Refdata using default timeout.")
    @ArgumentNames({"id", "desc"})
    public String refdataAddLocationRecord(String id, String desc) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCreateMaintenanceRecordFunctionName("LOCATION");
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", id, "Desc", desc});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"Location could not be created. Error Message retrieved is: " + fResult.getErrorMessage());
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Commits a temporary record, such as one returned by the create-temp keyword. The save
     * function is looked up per recordType, and the only pair sent is Id with that temporary id.
     */
    @RobotKeyword("Keyword to save specified temporary maintenance Record into Refdata using default timeout.")
    @ArgumentNames({"recordType", "tempRecordId"})
    public String refdataSaveTempMaintenanceRecordUsingRecordType(String recordType, String tempRecordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getSaveMaintenanceRecordFunctionName(recordType);
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", tempRecordId});
    		// Unlike the delete and cancel messages, this one names the record type but not the
    		// id.
    		response = FunctionUtils.functionVerifyCode(fResult, "Error saving \"" + recordType + "\".");
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Generic delete for any type whose records are keyed by a single Id. SwapType, keyed by five
     * fields, has its own keyword below.
     */
    @RobotKeyword("Keyword to delete specified maintenance Record from Refdata using default timeout.")
    @ArgumentNames({"recordType", "recordId"})
    public String refdataDeleteMaintenanceRecordUsingRecordType(String recordType, String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getDeleteMaintenanceRecordFunctionName(recordType);
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", recordId});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"Error deleting record of type \"" + recordType + "\" and RecordId=\"" + recordId + "\".");
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * SwapType records are identified by five values rather than an Id, so all five are sent as
     * pairs. The parameters are lower-case Java names, but the field names sent are S0_Currency,
     * S0_IndexKey, S1_Currency and S1_IndexKey.
     */
    @RobotKeyword("Keyword to delete SwapType Record from Refdata using default timeout.")
    @ArgumentNames({"swapType", "s0_currency", "s0_indexKey", "s1_currency", "s1_indexKey"})
    public String refdataDeleteSwapTypeRecord(String swapType, String s0_currency, String s0_indexKey,
    		String s1_currency, String s1_indexKey) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		// The same "SWAPTYPE" key is used by the SwapType edit keyword, which looks up the
    		// edit function instead of the delete one.
    		String recordType = "SWAPTYPE";
    		String functionName = MaintenanceBase.getDeleteMaintenanceRecordFunctionName(recordType);
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"SwapType", swapType, "S0_Currency", s0_currency, "S0_IndexKey", s0_indexKey,
    				"S1_Currency", s1_currency, "S1_IndexKey", s1_indexKey});
    		// A fixed message: it names none of the five key values, so the logged result and the
    		// exception are the only trace of which record was targeted.
    		response = FunctionUtils.functionVerifyCode(fResult, "Error deleting SwapType Record.");
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Discards a temporary record through the type's cancel function. It pairs with the
     * create-temp keyword when a record should not be saved, and sends only the Id pair.
     */
    @RobotKeyword("Keyword to cancel specified temporary maintenance Record from Refdata using default timeout.")
    @ArgumentNames({"recordType", "tempRecordId"})
    public String refdataCancelTempMaintenanceRecordUsingRecordType(String recordType, String tempRecordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		String functionName = MaintenanceBase.getCancelMaintenanceRecordFunctionName(recordType);
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"Id", tempRecordId});
    		response = FunctionUtils.functionVerifyCode(fResult,
    				"Error cancelling the temp record of type \"" + recordType + "\" and RecordId=\"" + tempRecordId + "\".");
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Hands the whole edit, including the field pairs and currency, to
     * MaintenanceBase.editMaintenanceRecord and returns its result. Any staging through a
     * temporary record happens inside that method, unlike the SwapType edit below, which chains
     * the steps here.
     */
    @RobotKeyword("Keyword to edit specified maintenance Record of Refdata using default timeout.")
    @ArgumentNames({"recordType", "recordId", "*fieldNameValueList"})
    public String refdataEditMaintenanceRecordUsingRecordType(String recordType, String recordId,
    		Object... fieldNameValueList) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
    		
    		response = MaintenanceBase.editMaintenanceRecord(refdataSource, refdataCurrency, recordType, recordId, timeout, fieldNameValueList);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    		// Currency was read for the edit, so it is reset along with the timeout and source.
    		ServiceLocator.getInstance().resetRefdataCurrency();
    	}
    	return response;
    }

    /**
     * Opens the SwapType record for editing, applies the field name/value pairs to the
     * returned temporary record and saves it.
     */
    @RobotKeyword("Keyword to edit SwapType Record of Refdata using default timeout.")
    @ArgumentNames({"swapType", "s0_currency", "s0_indexKey", "s1_currency", "s1_indexKey", "*fieldNameValueList"})
    public String refdataEditSwapTypeRecord(String swapType, String s0_currency, String s0_indexKey, String s1_currency,
    		String s1_indexKey, Object... fieldNameValueList) throws ResultNotMatchesException, Exception {
    	// Same initialisation as the other keywords; on any failure in the four-step chain below,
    	// this value is never returned.
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
    		
    		String recordType = "SWAPTYPE";
    		// The edit function is called with the five identifying fields. Its verified result is
    		// then treated as the temporary record id that transact and save operate on.
    		String functionName = MaintenanceBase.getEditMaintenanceRecordFunctionName(recordType);
    		IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource, functionName, timeout,
    				new Object[]{"SwapType", swapType, "S0_Currency", s0_currency, "S0_IndexKey", s0_indexKey,
    				"S1_Currency", s1_currency, "S1_IndexKey", s1_indexKey});
    		// Logs getErrorMessage under the "Function Response" label before verification, so
    		// this text is logged whether or not the edit succeeded.
    		htmlLogger.info("Function Response: " + fResult.getErrorMessage());
    		// If verification throws here, transact and save are skipped, so no field values are
    		// written.
    		String tempRecordId = FunctionUtils.functionVerifyCode(fResult, "Error editing the SwapType Record.");
    		MaintenanceBase.transactTempMaintenanceRecord(refdataSource, refdataCurrency, recordType, tempRecordId, timeout, fieldNameValueList);
    		// Only the save result is returned; the temporary id from the edit step is used
    		// internally and not exposed.
    		response = MaintenanceBase.saveTempMaintenanceRecord(refdataSource, recordType, tempRecordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    		ServiceLocator.getInstance().resetRefdataCurrency();
    	}
    	return response;
    }

    /**
     * Deletes one BONDTYPE record by id through MaintenanceBase.deleteMaintenanceRecord and
     * returns that method's string. This fixed-type form is repeated below for many other type
     * keys.
     */
    @RobotKeyword("Keyword to delete BondType Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteBondTypeRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "BONDTYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete with the "COUNTERPARTY" key. Unlike
     * refdataDeleteMaintenanceRecordUsingRecordType, it uses
     * MaintenanceBase.deleteMaintenanceRecord rather than building the function call here.
     */
    @RobotKeyword("Keyword to delete Counterparty Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCounterpartyRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "COUNTERPARTY", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes by id under the "CURRENCY" key. The CurrencyRate keyword further down uses a
     * different key, "CURRENCYRATES".
     */
    @RobotKeyword("Keyword to delete Currency Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCurrencyRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "CURRENCY", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "EXCHANGE"; recordId is passed as given, with no local check for empty
     * text.
     */
    @RobotKeyword("Keyword to delete Exchange Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteExchangeRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "EXCHANGE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes one record under the "FUTURESTYPE" key; timeout and source come from ServiceLocator,
     * as in every keyword.
     */
    @RobotKeyword("Keyword to delete FuturesType Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteFuturesTypeRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "FUTURESTYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "ISSUER" that returns the helper's string unchanged after logging it.
     */
    @RobotKeyword("Keyword to delete Issuer Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteIssuerRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "ISSUER", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes by id under the "MMCURVETYPE" key; the keyword name keeps the same MMCurveType
     * spelling.
     */
    @RobotKeyword("Keyword to delete MMCurveType Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteMMCurveTypeRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "MMCURVETYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "OPTIONTYPE"; only timeout and source are read, so only those two are
     * reset.
     */
    @RobotKeyword("Keyword to delete OptionType Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteOptionTypeRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "OPTIONTYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes one "RATING" record by id through the shared delete helper.
     */
    @RobotKeyword("Keyword to delete Rating Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteRatingRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "RATING", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "SALESREP"; the record id is the only caller-supplied value.
     */
    @RobotKeyword("Keyword to delete SalesRep Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteSalesRepRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "SALESREP", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes by id under the "SWAPINDEX" key. SwapType records, by contrast, need the five-field
     * delete keyword above.
     */
    @RobotKeyword("Keyword to delete SwapIndex Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteSwapIndexRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "SWAPINDEX", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Removes a record created by the RateSource add keyword, using the id string the caller
     * supplies for the "RATESOURCE" key.
     */
    @RobotKeyword("Keyword to delete RateSource Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteRateSourceRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "RATESOURCE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the RateSourcePage add keyword, under the "RATESOURCEPAGE" key.
     */
    @RobotKeyword("Keyword to delete RateSourcePage Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteRateSourcePageRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "RATESOURCEPAGE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes by id under the "MBSTBATYPE" key, which is also used verbatim in the keyword name.
     */
    @RobotKeyword("Keyword to delete MBSTBATYPE Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteMBSTBATYPERecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "MBSTBATYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "BUSINESSDATE"; the id format is whatever the caller passes.
     */
    @RobotKeyword("Keyword to delete BusinessDate Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteBusinessDateRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "BUSINESSDATE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes one "TICKERMAPPING" record by id and returns the helper's result.
     */
    @RobotKeyword("Keyword to delete TickerMapping Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteTickerMappingRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "TICKERMAPPING", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "BOOK"; BookGroup records use their own keyword and key further down.
     */
    @RobotKeyword("Keyword to delete Book Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteBookRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "BOOK", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes by id under the "MBSCALENDAR" key; EventCalendar uses a separate key in the next
     * keyword.
     */
    @RobotKeyword("Keyword to delete MBSCalendar Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteMBSCalendarRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "MBSCALENDAR", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "EVENTCALENDAR", following the same read, call, log, reset sequence as
     * the others.
     */
    @RobotKeyword("Keyword to delete EventCalendar Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteEventCalendarRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "EVENTCALENDAR", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Deletes one "USER" record by id through MaintenanceBase.deleteMaintenanceRecord.
     */
    @RobotKeyword("Keyword to delete User Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteUserRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "USER", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "ALIAS"; any error from the helper propagates after the finally
     * resets.
     */
    @RobotKeyword("Keyword to delete Alias Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteAliasRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "ALIAS", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Removes a record created by the BookGroup add keyword, using the id string passed in for the
     * "BOOKGROUP" key.
     */
    @RobotKeyword("Keyword to delete BookGroup Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteBookGroupRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "BOOKGROUP", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the CounterpartyGroup add keyword, under the "COUNTERPARTYGROUP" key.
     */
    @RobotKeyword("Keyword to delete CounterpartyGroup Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCounterpartyGroupRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "COUNTERPARTYGROUP", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the Country add keyword; only the Id is needed, not Desc or
     * CurrencyStr.
     */
    @RobotKeyword("Keyword to delete Country Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCountryRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "COUNTRY", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * The keyword name is singular, but the type key passed is "CURRENCYRATES", so a lookup on the
     * singular form will not match this call.
     */
    @RobotKeyword("Keyword to delete CurrencyRate Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCurrencyRateRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "CURRENCYRATES", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "HOLIDAY" by id.
     */
    @RobotKeyword("Keyword to delete Holiday Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteHolidayRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "HOLIDAY", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the InstrumentCustomField add keyword; only the id is sent, not Type
     * or DefaultValueExpr.
     */
    @RobotKeyword("Keyword to delete InstrumentCustomField Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteInstrumentCustomFieldRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "INSTRUMENTCUSTOMFIELD", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the InstrumentGroup add keyword; any optional fields given at creation
     * play no part here.
     */
    @RobotKeyword("Keyword to delete InstrumentGroup Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteInstrumentGroupRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "INSTRUMENTGROUP", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "SALESCREDIT" by id.
     */
    @RobotKeyword("Keyword to delete SalesCredit Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteSalesCreditRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "SALESCREDIT", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of the Location add keyword, using the same String id form the create
     * keyword takes.
     */
    @RobotKeyword("Keyword to delete Location Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteLocationRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "LOCATION", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Fixed-type delete for "TENOR" by id.
     */
    @RobotKeyword("Keyword to delete Tenor Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteTenorRecord(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "TENOR", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }

    /**
     * Delete counterpart of refdataAddCodeType. It takes the id as a String even though the create
     * keyword takes an int, so the same number is passed in text form here.
     */
    @RobotKeyword("Keyword to delete CodeType Record from Refdata using default timeout.")
    @ArgumentNames({"recordId"})
    public String refdataDeleteCodeType(String recordId) throws ResultNotMatchesException, Exception {
    	String response = "";
    	try {
    		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
    		String refdataSource = ServiceLocator.getInstance().getRefdataSource();
    		
    		response = MaintenanceBase.deleteMaintenanceRecord(refdataSource, "CODETYPE", recordId, timeout);
    		htmlLogger.info("Result: " + response );
    	} finally {
    		ServiceLocator.getInstance().resetTimeout();
    		ServiceLocator.getInstance().resetRefdataSource();
    	}
    	return response;
    }
    
}

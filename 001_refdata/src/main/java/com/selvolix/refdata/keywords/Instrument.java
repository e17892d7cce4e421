package com.selvolix.refdata.keywords;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.base.InstrumentBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.utils.RobotLogger;

import java.util.ArrayList;
import java.util.List;

import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * This class has all the Instrument related keywords
 * 
 * @class	Instrument
 * @see		InstrumentBase
 */
@RobotKeywords
public class Instrument {
	/**
	 * scope of the test is test case
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
	
	/**
	 * The function name to find the instrument
	 */
	private static final String FUNCTION_NAME_INSTRUMENTFINDLIGHT = "InstrumentFindLight";
	
	/**
	 * The HTML Logger
	 */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(FunctionUtils.class.getName());
	
	/**
	 * Keyword to get the instrument Id
	 * 
	 * @param searchText::
	 *            search text of the instrument for which we need the ID
	 * 						
	 * @return List<String> ids::
	 * 			  list of instrument Id for the search text
	 * @throws ResultNotMatchesException,Exception
	 * 
	 * @see Instrument#refdataGetInstrumentId(String)
	 * @see FunctionUtils#callFunction(String, String, String, Object...)
	 * @see InstrumentBase#parseFResultToGetInstrumentIds(IFunctionCallResult)
	 * @see InstrumentBase#publishInstrument(List, String)
	 */
	@RobotKeyword
	@ArgumentNames({"searchText"})
	public List<String> refdataGetInstrumentId(String searchText)
			throws ResultNotMatchesException, Exception {
		try{
			// This empty list is always replaced by the parser's result before it is used.
			List<String> instrumentIds = new ArrayList<String>();
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			// The ReturnFields value "Id " ends with a space, so the filter keyword can append a
			// field name to it.
			IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource,
					FUNCTION_NAME_INSTRUMENTFINDLIGHT, timeout, "SearchText", searchText,
					"ReturnFields", "Id "); 
			
			// Logs the error message text of the function result under "Function Response",
			// whether the call succeeded or not.
			htmlLogger.info("Function Response: "+fResult.getErrorMessage());
			instrumentIds = InstrumentBase.parseFResultToGetInstrumentIds(fResult);
			// The ids found are published with the same timeout before they are returned.
			InstrumentBase.publishInstrument(instrumentIds,timeout);
			htmlLogger.info("Result: "+instrumentIds.toString());
			return instrumentIds;
		}
		finally{
			// Only timeout and source are read here, so currency is not reset.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

	/**
	 * Keyword to get the instruments Id matching the provided Field Filter
	 * 
	 * @param searchText::
	 *            search text of the instrument for which we need the ID
	 * @param fieldName::
	 *            field name using which the filter is applied
	 * @param fieldValue::
	 *            value of the field using which we filter the instrument
	 *            
	 * @return List<String>::
	 * 			  list of instrument Ids for the search text			
	 * @throws ResultNotMatchesException
	 * @throws Exception
	 * 
	 * @see Instrument#refdataGetInstrumentIdWithFieldFilter(String, String, String)
	 * @see FunctionUtils#callFunction(String, String, String, Object...)
	 * @see InstrumentBase#parseFResultToGetInstrumentIdsMatchingFieldFilter(IFunctionCallResult, String, String)
	 * @see InstrumentBase#publishInstrument(List, String)
	 */
	@RobotKeyword
	@ArgumentNames({"searchText", "fieldName", "fieldValue" })
	public List<String> refdataGetInstrumentIdWithFieldFilter(String searchText,
			String fieldName, String fieldValue)
			throws ResultNotMatchesException, Exception {
		try{
			List<String> instrumentIds = new ArrayList<String>();
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			// The field name is added to the returned fields, e.g. fieldName "Type" gives "Id
			// Type". fieldValue is not sent to the function.
			IFunctionCallResult fResult = FunctionUtils.callFunction(refdataSource,
					FUNCTION_NAME_INSTRUMENTFINDLIGHT, timeout, "SearchText", searchText,
					"ReturnFields", "Id "+ fieldName); 
			htmlLogger.info("Function Response: "+fResult.getErrorMessage());
			// Matching on fieldValue is left to the parser, which is given the field name and
			// value.
			instrumentIds = InstrumentBase.parseFResultToGetInstrumentIdsMatchingFieldFilter(fResult, fieldName, fieldValue);
			InstrumentBase.publishInstrument(instrumentIds,timeout);
			htmlLogger.info("Result: "+instrumentIds);
			return instrumentIds;
		}
		finally{
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}
	
	/**
	 * Keyword to edit an Instrument
	 * 
	 * @param instrumentId::
	 *            id of the instrument
	 * @param fieldValueList::
	 *            field value for which we are editing the instrument
	 * 
	 * @return String:: result::
	 * 						result after modifying the instrument
	 * @throws Exception
	 * @throws ResultNotMatchesException
	 * 
	 * @see Instrument#refdataEditInstrument(String, Object...)
	 * @see InstrumentBase#editInstrument(String, String, String)
	 * @see InstrumentBase#transactTempInstrumentRecord(String, String, String, String, Object)
	 * @see InstrumentBase#saveInstrument(String, String, String)
	 *
	 */
	@RobotKeyword
	@ArgumentNames({"instrumentId", "*fieldValueList" })
	public String refdataEditInstrument(String instrumentId, Object... fieldValueList) throws Exception,
			ResultNotMatchesException {
		// Order matters: fields are written to the temporary copy and take effect only when it is
		// saved. A failure before the save leaves the instrument unchanged by this keyword.
		try {
			/*
			 * Step 1: Get the temporary Instrument Record Step 2: Perform the
			 * Transaction on temp. Instrument Record Step 3: Save the Temp
			 * Instrument Record
			 */

			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			String refdataCurrency = ServiceLocator.getInstance()
					.getRefdataCurrency();
			// The returned temporary record name is the target of the transact and save steps
			// below.
			String tempRecName = InstrumentBase.editInstrument(refdataSource,instrumentId,
					timeout);
			// Perform the Transaction on the Instrument record
			InstrumentBase.transactTempInstrumentRecord(refdataSource,refdataCurrency,
					tempRecName, timeout, fieldValueList);
			// Saving must come after the transaction, otherwise the field changes would not be
			// included.
			String response = InstrumentBase.saveInstrument(refdataSource,tempRecName, timeout);
			htmlLogger.info("Result: "+response);
			return response;
		} finally {
			// Currency is reset as well because the transact step reads it.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
		}
	}
	
	/**
	 * Keyword to add a new Instrument
	 * 
	 * @param instrumentType::
	 *            type of the instrument to be added
	 * @param fieldValueList::
	 *            optional arguments for additional fields
	 *            
	 * @return String::
	 * 					result of operation and extracted record id	
	 * @throws Exception
	 * @throws ResultNotMatchesException
	 * 
	 * @see Instrument#refdataAddInstrument(String, Object)
	 * @see InstrumentBase#insertInstrument(String, String, String)
	 * @see InstrumentBase#transactTempInstrumentRecord(String, String, String, String, Object)
	 * @see InstrumentBase#saveInstrument(String, String, String)
	 */
	@RobotKeyword
	@ArgumentNames({"instrumentType", "*fieldValueList" })
	public String refdataAddInstrument(String instrumentType, Object... fieldValueList)
			throws Exception,
			ResultNotMatchesException {
		
		try{
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			String refdataCurrency = ServiceLocator.getInstance()
					.getRefdataCurrency();
	
			// Step 1: Get the temporary Instrument Record
			String tempRecName = InstrumentBase.insertInstrument(refdataSource,
					instrumentType, timeout);
	
			// Step 2: Perform the Transaction on temp. Record
			InstrumentBase.transactTempInstrumentRecord(refdataSource,
					refdataCurrency, tempRecName, timeout, fieldValueList);
			// Step 3: Save the Temp Instrument Record
			String response = InstrumentBase.saveInstrument(refdataSource, tempRecName, timeout);
			htmlLogger.info("Result: "+response);
			return response;
			
		}
		finally{
			//Reset the timeout to default
			ServiceLocator.getInstance().resetTimeout();
			// Source and currency are restored as well, on both success and failure.
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
		}
	}
	
	/**
	 * Keyword to delete an Instrument
	 * 
	 * @param instrumentId::
	 *            Id of the instrument to delete
	 *            
	 * @return String::
	 * 					result of delete operation
	 * @throws Exception
	 * @throws ResultNotMatchesException
	 * 
	 * @see Instrument#refdataDeleteInstrument(String)
	 * @see InstrumentBase#deleteInstrument(String, String, String)
	 */
	@RobotKeyword
	@ArgumentNames({"instrumentId" })
	public String refdataDeleteInstrument(String instrumentId)throws Exception,
			ResultNotMatchesException {
		try {
			// Only timeout and source are read, so only those two are reset below.
			String timeout = ServiceLocator.getInstance().getRefdataTimeout();
			String refdataSource = ServiceLocator.getInstance()
					.getRefdataSource();
			// Deletion is a single call, with no temporary record step.
			String response = InstrumentBase.deleteInstrument(refdataSource,
					instrumentId, timeout);
			htmlLogger.info("Result: "+response);
			return response;
		}
		finally{
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
		}
	}

}

package com.selvolix.refdata.keywords;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.base.IndexBase;
import com.selvolix.refdata.base.InstrumentBase;
import com.selvolix.refdata.base.ServiceLocator;
import com.selvolix.refdata.exception.InvalidTransactionParamsException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.middlewareutils.TransactionUtils;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.base.ITransactionCallResult;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.NullArgumentException;
import org.robotframework.javalib.annotation.ArgumentNames;
import org.robotframework.javalib.annotation.RobotKeyword;
import org.robotframework.javalib.annotation.RobotKeywords;

/**
 * This is the Class that contains all the Keywords for 
 * Index related Operations 
 * 
 * @class	Index
 * @see		IndexBase
 */
@RobotKeywords
public class Index {
	/**
	 * scope of the test is test case
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "TEST CASE";
	
	/**
	 * Function name to create an index record
	 */
	private static final String FUNCTION_NAME_INSERTINDEXRECORD = "InsertIndexRecord";
	
	/**
	 * The table holding the history of the index
	 */
	private static final String TABLE_NAME_INDEX_HISTORY = "INDEXHISTORY";
	
	/**
	 * The HTML Logger
	 */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(InstrumentBase.class.getName());
	
	/**
	 * Keyword to create a new Index Record
	 * 
	 * 
	 * @param index
	 *            Id of the index 
	 *            
	 * @param year
	 * 			  The year for which you want to create
	 * 
	 * 			
	 * @see Index#refdataInsertIndexRecord(String, int)
	 * @see FunctionUtils#callFunction(String, String, String, Object...)
	 * @see FunctionUtils#functionVerifyCode(IFunctionCallResult, String)
	 * 
	 */
	@RobotKeyword
	@ArgumentNames({"index", "year" })
	public String refdataInsertIndexRecord(String index, int year) throws Exception{
		
		// These lookups sit outside the try block, so an exception here skips the resets in
		// finally.
		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
		String refdataSource = ServiceLocator.getInstance()
				.getRefdataSource();
		IFunctionCallResult fResult = null;
		
		try{
			
			// The IndexId and Year name and value pairs follow the timeout.
			fResult = FunctionUtils.callFunction(refdataSource,
					FUNCTION_NAME_INSERTINDEXRECORD, timeout, "IndexId", index, "Year",
					year); 
			
			// The message passed in names both inputs, so a failure can be traced to the index and
			// year used.
			String response = FunctionUtils
							.functionVerifyCode(
									fResult,
									"Error creating Index Record with parameters Index="+index+" and Year=" + year + ". ");
			
			htmlLogger.info("Result: "+response);
			return response;
			
		}finally{
		
			// Currency is not read by this keyword, so it is not reset.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			
		}
	}	
	
	/**
	 * 
	 * Keyword to add Index Rate to a particular Record
	 * 
	 * 
	 * @param index::
	 *            Id of the index
	 *            
	 * @param Object String::
	 *            List of {Date,Rate} needing to be set for the index
	 *            
	 * @return String         
	 * 
	 * @throws NullArgumentException,InvalidTransactionParamsException,Exception
	
	 * @see Index#refdataAddIndexRate(String, Object)
	 * @see IndexBase#getTransactionParamsForAddingIndexRate(String, String, String, String, Object)
	 * @see TransactionUtils#transactionVerifyResult(com.selvolix.robotframework.base.ITransactionCallResult)
	 * @see TransactionUtils#doTransaction(String, String, String, String, String, Object)
	 * 
	 */
	@RobotKeyword
	@ArgumentNames({"index","*dateRateList"})
	public String refdataAddIndexRate(String index,Object... dateRateList)
			throws NullArgumentException,
			InvalidTransactionParamsException, Exception {
		
		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
		String refdataSource = ServiceLocator.getInstance()
				.getRefdataSource();
		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
		String recordId;
		ITransactionCallResult tResult = null;
		//This response will be returned if dateRateList is empty
		String response = null;
		
		try{
			// Built inside the try block, so an exception while building it still runs the resets.
			Map<Object,List<Object>> transParamsMap = IndexBase.
					getTransactionParamsForAddingIndexRate
						(refdataSource, refdataCurrency , TABLE_NAME_INDEX_HISTORY,index, dateRateList);
			// One transaction is sent per record id in the map. response keeps only the result of
			// the last transaction sent.
			for(Map.Entry<Object,List<Object>> e : transParamsMap.entrySet()){
				recordId = e.getKey().toString();
				List<Object> transParams = e.getValue();
				// Entries with no parameters are skipped. If dateRateList is empty or every list
				// is empty, response stays null.
				if(!(transParams.isEmpty())){
					tResult = TransactionUtils.doTransaction(
							refdataSource, TABLE_NAME_INDEX_HISTORY, refdataCurrency, recordId, timeout,
							transParams.toArray(new Object[transParams.size()]));
		
					response = TransactionUtils.transactionVerifyResult(tResult);
					
				}
			}
		}
		finally{
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
			
		}
		// Logged after the finally block, so "Result: null" appears when no transaction was sent.
		htmlLogger.info("Result: "+response);
		return response;
	}
	
	/**
	 * 
	 * Keyword to Remove Index Rate For specified Index and List of dates
	 * 
	 * 
	 * @param index::
	 *            Id of the index
	 *            
	 * @param Object String::
	 *            List of Dates needing to be deleted for the index
	 *            
	 * @return String         
	 * 
	 * @throws Exception
	
	 * @see Index#refdataRemoveIndexRate(String, Object)
	 * @see IndexBase#getTransactionParamsForRemovingIndexRate(String, String, String, String, Object)
	 * @see TransactionUtils#transactionVerifyResult(com.selvolix.robotframework.base.ITransactionCallResult)
	 * @see TransactionUtils#doTransaction(String, String, String, String, String, Object)
	 * 
	 */
	@RobotKeyword
	@ArgumentNames({"index","*dateList"})
	public String refdataRemoveIndexRate(String index, Object... dateList) throws Exception {
		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
		String refdataSource = ServiceLocator.getInstance()
				.getRefdataSource();
		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
		String recordId;
		ITransactionCallResult tResult = null;
		// Unlike adding rates, this starts at "Ok", so a call where every rate is already null
		// still reports success.
		String response = "Ok";
		try{
				// Built inside the try block, so an exception here still runs the resets below.
				Map<Object,List<Object>> transParamsMap = IndexBase.
						getTransactionParamsForRemovingIndexRate
							(refdataSource, refdataCurrency, TABLE_NAME_INDEX_HISTORY,index, dateList);
				// One transaction is sent per record id with something to remove. Only the last
				// result is returned.
				for(Map.Entry<Object,List<Object>> e : transParamsMap.entrySet()){
					recordId = e.getKey().toString();
					List<Object> transParams = e.getValue();
					if(!(transParams.isEmpty())){
						tResult = TransactionUtils.doTransaction(
								refdataSource, TABLE_NAME_INDEX_HISTORY, refdataCurrency, recordId, timeout,
								transParams.toArray(new Object[transParams.size()]));
		
						response = TransactionUtils.transactionVerifyResult(tResult);
					}
					else{
						// Written once for each record id that had nothing to remove.
						htmlLogger.info("For all the mentioned dates in the parameter, rate is already null. So no transaction was performed.");
					}
				}
		}
		finally{
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
		}
		htmlLogger.info("Result: "+response);
		return response;
	}

	
	/**
	 * 
	 * Keyword to Remove Index Record for specified Index and the Year
	 * 
	 * 
	 * @param index::
	 *            Id of the index
	 *            
	 * @param year::
	 *            Year for which the Index Record needs to be deleted 
	 *            
	 * @return String         
	 * 
	 * @throws Exception
	
	 * @see Index#refdataRemoveIndexRecord(String, int)
	 * @see IndexBase#getTransactionParamsForRemovingIndexRecord(String, String, String, String)
	 * @see TransactionUtils#transactionVerifyResult(com.selvolix.robotframework.base.ITransactionCallResult)
	 * @see TransactionUtils#doTransaction(String, String, String, String, String, Object)
	 * 
	 */
	@RobotKeyword
	@ArgumentNames({"index","year"})
	public String refdataRemoveIndexRecord(String index,int year) throws Exception{
		
		//Set the Parameters. Get the timeout, recordId and the 
		//refdataCurrency and refdata source locally
		String timeout = ServiceLocator.getInstance().getRefdataTimeout();
		String refdataSource = ServiceLocator.getInstance()
				.getRefdataSource();
		String refdataCurrency = ServiceLocator.getInstance().getRefdataCurrency();
		ITransactionCallResult tResult = null;
		String response = null;
		try{
			// The record id joins index and year with an underscore, e.g. index "IDX" and year
			// 2024 give "IDX_2024".
			String recordId = index + "_" + year;
			List<Object> transParams = 
						IndexBase.getTransactionParamsForRemovingIndexRecord
									(refdataSource, refdataCurrency ,TABLE_NAME_INDEX_HISTORY,recordId);
			// A non-empty parameter list is sent as a single transaction on that record.
			if(transParams.size()!=0)
			{
				tResult = TransactionUtils.doTransaction(
						refdataSource, TABLE_NAME_INDEX_HISTORY, refdataCurrency, recordId, timeout,
						transParams.toArray(new Object[transParams.size()]));
				response = TransactionUtils.transactionVerifyResult(tResult);
			}
			else {
				// Set a rate of 1.0 and then -1.0 on Value_0
			    tResult = TransactionUtils.doTransaction(
						refdataSource, TABLE_NAME_INDEX_HISTORY, refdataCurrency, recordId, timeout,
						"Value_0",1.0);
				
				// The first transaction's result is checked, but only the second one's result is
				// returned.
				TransactionUtils.transactionVerifyResult(tResult);
				
				tResult = TransactionUtils.doTransaction(
						refdataSource, TABLE_NAME_INDEX_HISTORY, refdataCurrency, recordId, timeout,
						"Value_0",-1.0);
				
				response = TransactionUtils.transactionVerifyResult(tResult);
			}
			htmlLogger.info("Result: "+response);
			return response;
		}
		finally{
			// All three are reset because this keyword reads source, currency and timeout.
			ServiceLocator.getInstance().resetTimeout();
			ServiceLocator.getInstance().resetRefdataSource();
			ServiceLocator.getInstance().resetRefdataCurrency();
		}
	}
}

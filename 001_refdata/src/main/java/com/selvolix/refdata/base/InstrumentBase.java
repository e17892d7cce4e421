/*
 * Finds, registers, edits, inserts, deletes and cancels instruments by calling named middleware
 * functions and transactions. Two parsers read a search function's flat result: slot 1 holds the
 * instrument count, slot 2 holds the row width, header names come next, and each row of values
 * follows at a stride of that width. Editing or inserting returns a temporary record name. That
 * name is filled in by transactTempInstrumentRecord and committed by saveInstrument. When a
 * transaction or a save fails, cancelInstrument discards the temporary record first.
 * refdataRegisterInstrumentId reads the source from ServiceLocator, so the library must be
 * constructed before it is called.
 */
package com.selvolix.refdata.base;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.mkv.exceptions.MkvException;
import com.selvolix.refdata.exception.InstrumentNotFoundException;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.middlewareutils.TransactionUtils;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.base.ITransactionCallResult;
import com.selvolix.robotframework.keywords2.FunctionRepository;

import java.util.ArrayList;
import java.util.List;

public class InstrumentBase {

	private static final String TEMP_INSTRUMENT_TABLE_NAME = "INSTRUMENTTEMP";
	/**
	 * Index 0 opens the edit, and index 1 saves the temporary record that the edit produced.
	 */
	private static final String[] EDIT_INSTRUMENT_FUNCTION_LIST = {
			"EditInstrument", "SaveInstrument" };
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(InstrumentBase.class.getName());
	private static final String FUNCTION_NAME_REGISTERINSTRUMENTID = "RegisterInstrumentId";
	private static final String FUNCTION_NAME_INSERTINSTRUMENT = "InsertInstrument";
	private static final String FUNCTION_NAME_CANCELINSTRUMENT = "CancelInstrument";
	private static final String DELETE_INSTRUMENT_FUNCTION = "DeleteInstrument";

	/**
	 * The position of the "Id" header plus the row width gives the first instrument's id, and each
	 * further id is one stride on. For example, with "Id" at 4 and width 3, two instruments are
	 * read from 7 and 10. If no header equals "Id", the scan stops at size - 1 and the ids are
	 * read stepping from there. A count of zero logs nothing and returns an empty list.
	 */
	@SuppressWarnings("static-access")
	public static List<String> parseFResultToGetInstrumentIds(
			IFunctionCallResult fResult) throws ResultNotMatchesException,
			MkvException {

		int indexIdField;
		int indexInstrumentId;
		List<String> instrumentIds = new ArrayList<String>();
		FunctionUtils.functionVerifyCode(fResult,
				"No instrument matching the SearchText is found.");
		int size = fResult.size();
		// These casts unbox Integer values, so slots 1 and 2 must hold Integers or a
		// ClassCastException is thrown.
		int noOfInstrumentIds = (int) fResult.getObject(1);
		int noOfReturnFields = (int) fResult.getObject(2);
		// search in every n number of words where n is not fixed.
		for (indexIdField = 0; indexIdField < size - 1
				&& !fResult.getObject(indexIdField).equals("Id"); indexIdField++) {

		}
		// advance to the next position of the first instrument's transaction
		// field
		indexInstrumentId = indexIdField + noOfReturnFields;
		// The ids are added in row order, one for each counted instrument.
		for (int j = 0; j < noOfInstrumentIds; j++) {
			instrumentIds.add(fResult.getObject(indexInstrumentId)
					.toString());
			indexInstrumentId = indexInstrumentId + noOfReturnFields;
		}
		if (noOfInstrumentIds == 1) {
			htmlLogger.info("InstrumentId retrieved= "
					+ instrumentIds.toString());

		}
		if (noOfInstrumentIds > 1) {
			htmlLogger.info("InstrumentIds retrieved= "
					+ instrumentIds.toString());

		}

		return instrumentIds;

	}

	/**
	 * The row walk is the same as in parseFResultToGetInstrumentIds, but the fieldName column is
	 * also located. A row's id is kept only when that column's value equals expectedFieldValue,
	 * ignoring case. For example, with width 3, "Id" at 4 and "Status" at 5, row one compares slot
	 * 8 and takes slot 7.
	 */
	@SuppressWarnings("static-access")
	public static List<String> parseFResultToGetInstrumentIdsMatchingFieldFilter(
			IFunctionCallResult fResult, String fieldName,
			String expectedFieldValue) throws InstrumentNotFoundException,
			ResultNotMatchesException, MkvException {

		int indexIdField = 0;
		int indexFilterField = 0;
		int indexInstrumentId;
		int indexFilterFieldValue;
		List<String> instrumentIds = new ArrayList<String>();

		FunctionUtils.functionVerifyCode(fResult,
				"No instrument matching the SearchText is found.");
		int size = fResult.size();
		int noOfInstrumentIds = (int) fResult.getObject(1);
		int noOfReturnFields = (int) fResult.getObject(2);
		for (; indexIdField < size - 1
				&& !fResult.getObject(indexIdField).equals("Id"); indexIdField++) {
			// search at every n number of words  where n is not fixed.
			// searching for the column whose header is "Id" to get the
			// corresponding instrument ids
		}
		// searching for the column whose header is fieldName to get the
		// corresponding fieldValue
		for (; indexFilterField < size - 1
				&& !fResult.getObject(indexFilterField).equals(fieldName); indexFilterField++) {

		}
		// Both cursors start one stride past their own header, so they stay in the same row as
		// they advance together.
		indexInstrumentId = indexIdField + noOfReturnFields;
		indexFilterFieldValue = indexFilterField + noOfReturnFields;
		for (int j = 0; j < noOfInstrumentIds; j++) {
			String actualFieldValue = fResult
					.getObject(indexFilterFieldValue).toString();
			if (expectedFieldValue.equalsIgnoreCase(actualFieldValue)) {
				instrumentIds.add(fResult.getObject(
						indexInstrumentId).toString());
			}
			indexInstrumentId = indexInstrumentId + noOfReturnFields;
			indexFilterFieldValue = indexFilterFieldValue + noOfReturnFields;

		}
		// If no row matches, the method throws instead of returning an empty list, unlike the
		// unfiltered parser.
		if (instrumentIds.size() == 0) {
			htmlLogger
					.info("No instrument matching the SearchText & the filtered field name and value is found.");
			throw new InstrumentNotFoundException("No instrument found");
		}
		if (instrumentIds.size() == 1) {
			htmlLogger.info("InstrumentId retrieved="
					+ instrumentIds.toString());

		}
		if (instrumentIds.size() > 1) {
			htmlLogger.info("InstrumentIds retrieved="
					+ instrumentIds.toString());

		}

		return instrumentIds;

	}

	/**
	 * The argument is split on a literal pipe character, so "A|B" gives ["A", "B"].
	 */
	@Deprecated
	public static String[] getInstrumentIdsList(String ids) {

		String[] instrumentIdsList = ids.split("\\|");

		return instrumentIdsList;

	}

	/**
	 * Registers the instrument on the platform.
	 * 
	 * @throws Exception
	 */

	public static String refdataRegisterInstrumentId(String instrumentId,
			String timeout) throws ResultNotMatchesException, Exception {

		// This fails unless Refdata's constructor has already called
		// ServiceLocator.initializeInstance.
		String refdataSource = ServiceLocator.getInstance()
				.getRefdataSource();

		IFunctionCallResult fResult = FunctionUtils.callFunction(
				refdataSource, FUNCTION_NAME_REGISTERINSTRUMENTID, timeout,
				"InstrumentId", instrumentId);

		String result = FunctionUtils.functionVerifyCode(fResult,
				"Error publishing instrument " + '"' + instrumentId + '"'
						+ " on to the platform. ");

		// The first string of the result is logged, not the verified value that is returned.
		htmlLogger.info("Function Response: " + fResult.getString(0));

		return result;
	}

	/**
	 * @param instrumentIds
	 * @param timeout
	 * @throws ResultNotMatchesException
	 * @throws Exception
	 */
	public static void publishInstrument(List<String> instrumentIds,
			String timeout) throws ResultNotMatchesException, Exception {

		// The ids are registered in list order. An exception from any registration ends the loop
		// and leaves the later ids unregistered.
		for (String refdataId : instrumentIds) {
			refdataRegisterInstrumentId(refdataId, timeout);
		}
	}

	/**
	 * This method calls the "EditInstrument" function to invoke the edit
	 * instrument UI window.
	 * 
	 * @throws Exception
	 */
	public static String editInstrument(String source, String instrumentId,
			String timeout) throws Exception, ResultNotMatchesException {

		IFunctionCallResult funcRes = FunctionUtils.callFunction(source,
				EDIT_INSTRUMENT_FUNCTION_LIST[0], timeout, "Id", instrumentId);

		String result = FunctionUtils.functionVerifyCode(funcRes,
				"Edit Instrument Funciton could not be invoked. ");

		htmlLogger.info("Function Response: "+result);

		// As with insertInstrument, the temporary record name is carried in the error-message
		// field. saveInstrument expects this name.
		String tempRec = funcRes.getErrorMessage();

		return tempRec;
	}

	/**
	 * This method calls the Function to save the records in the instrument.
	 * 
	 * @param source
	 * @param tempRecName
	 * @param timeout
	 * @return
	 * @throws Exception 
	 * @throws ResultNotMatchesException 
	 */

	public static String saveInstrument(String source, String tempRecName,
			String timeout) throws Exception, ResultNotMatchesException {

		String result=null;
		IFunctionCallResult funcRes = FunctionUtils.callFunction(source,
				EDIT_INSTRUMENT_FUNCTION_LIST[1], timeout, "Id", tempRecName);

		htmlLogger.info("Function Response: " + funcRes.getErrorMessage());

		// Cancelling happens before verification, so a failed save never leaves the temporary
		// record open, even when functionVerifyCode throws.
		if (funcRes.getErrorCode() != 0) {

			InstrumentBase.cancelInstrument(source,
					tempRecName, timeout);

		}

		result = FunctionUtils.functionVerifyCode(funcRes,
				"Error Saving the Instrument after editing fields. ");
		return result;
	}

	/**
	 * @param source
	 * @param id
	 * @param timeout
	 * @return
	 * @throws Exception 
	 * @throws ResultNotMatchesException 
	 */
	public static String deleteInstrument(String source,String id,String timeout) throws Exception, ResultNotMatchesException {

		String result=null;
		IFunctionCallResult funcRes = FunctionUtils.callFunction(source, DELETE_INSTRUMENT_FUNCTION,
				timeout, "Id", id);

		htmlLogger.info("Function Response: " + funcRes.getErrorMessage());

		result = FunctionUtils.functionVerifyCode(funcRes,
				"Error deleteting the instrument");

		return result;
	}

	public static void transactTempInstrumentRecord(String source, String currency,
			String tempRecName, String timeout, Object... params)
					throws Exception, ResultNotMatchesException {
		List<Object> transParams = new ArrayList<Object>();

		// Empty params skip the whole method: no transaction runs, nothing is cancelled and no
		// exception is thrown.
		if (TransactionUtils.verifyTransactionParamIsNotEmpty(params)) {
			if (params.length % 2 != 0) {
				throw new Exception(
						"Params must be in multiple of 2. e.g. <Field Value> pair as DateSettle 19900910");
			}

			// The pairs are copied in their given order, so field names and values stay alternated
			// for doTransaction.
			for (int i = 0; i < params.length; i += 2) {
				Object fieldname = params[i];
				Object fieldValue = params[i + 1];
				transParams.add(fieldname);
				transParams.add(fieldValue);
			}
			ITransactionCallResult tResult = TransactionUtils.doTransaction(
					source, TEMP_INSTRUMENT_TABLE_NAME, currency, tempRecName,
					timeout, transParams.toArray(new Object[transParams.size()]));

			String transactionRes = tResult.getErrMessage();
			htmlLogger.info("Transaction Response: " + transactionRes);

			// "Ok" contains no regex metacharacters, so this is an exact match. Any other message
			// cancels the temporary record and is then thrown.
			if (!transactionRes.matches("Ok")) {
				InstrumentBase.cancelInstrument(source,tempRecName ,timeout);
				throw new ResultNotMatchesException(transactionRes);

			}
		}
	}

	/**
	 * @param tempRecname
	 * @throws ResultNotMatchesException
	 * @throws Exception
	 */
	public static String cancelInstrument(String source,String tempRecname, String timeout)
			throws Exception, ResultNotMatchesException {
		// A fresh repository is built on each call, and the define, timeout and call steps run in
		// that order. The call's outcome is not examined, and null is always returned.
		FunctionRepository funcRep = new FunctionRepository();
		funcRep.functionDefine(source, FUNCTION_NAME_CANCELINSTRUMENT,
				new Object[] { "Id", tempRecname });
		funcRep.functionSetTimeout(timeout);
		funcRep.functionCall();

		return null;
	}

	/**
	 * @throws Exception
	 */
	public static String insertInstrument(String source,
			String instrumentType, String timeout) throws Exception {

		// The temporary record name is returned only after the InsertInstrument result has been
		// verified.
		IFunctionCallResult funcRes = FunctionUtils.callFunction(source,
				FUNCTION_NAME_INSERTINSTRUMENT, timeout, "InsType",
				instrumentType);

		String result = FunctionUtils.functionVerifyCode(funcRes,
				"Insert Instrument Function could not be invoked. ");

		htmlLogger.info("Function Response: "+result);

		String tempRec = funcRes.getErrorMessage();

		return tempRec;
	}

}

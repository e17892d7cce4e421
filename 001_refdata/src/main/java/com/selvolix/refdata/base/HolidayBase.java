/*
 * Adds and removes holiday records through middleware functions called on the given source. Adding
 * is a three-step sequence: insertHolidayRecord opens a temporary record and returns its name,
 * transactTempHolidayRecord writes fields into that record in the RECORDSTEMP table, and
 * saveHolidayRecord commits it. When a transaction or the save fails, the temporary record is
 * cancelled through InstrumentBase.cancelInstrument before the failure is verified. Removal needs
 * no temporary record, because the record id is built from the calendar and the date.
 */
package com.selvolix.refdata.base;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.middlewareutils.TransactionUtils;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.base.ITransactionCallResult;

public class HolidayBase {

	private static final String TEMP_RECORD_TABLE_NAME = "RECORDSTEMP";
	/**
	 * Index 0 is used by insertHolidayRecord and index 1 by saveHolidayRecord, so the order of
	 * these entries matters.
	 */
	private static final String[] ADD_HOLIDAY_FUNCTION_LIST = {
			"InsertHolidayRecord", "SaveHolidayRecord" };
	private static final String REMOVE_HOLIDAY_FUNCTION = "DeleteHolidayRecord";
	private static final RobotLogger htmlLogger = RobotLogger.getLogger(HolidayBase.class.getName());

	public static String insertHolidayRecord(String refdataSource, String timeout)
			throws Exception {

		String result=null;
		IFunctionCallResult funcRes = FunctionUtils.callFunction(refdataSource,
				ADD_HOLIDAY_FUNCTION_LIST[0], timeout);
		// Verification runs before the name is read, so the name is taken only from a result that
		// has already been checked.
		result = FunctionUtils.functionVerifyCode(funcRes, ADD_HOLIDAY_FUNCTION_LIST[0] +" couldn't be invoked");
		// The temporary record name comes back in the result's error-message field. Callers pass
		// it on as tempHolidayRec or tempHolidayRecord.
		String tempRecName = funcRes.getErrorMessage();
		htmlLogger.info("Function Response: "+result);	
		return tempRecName;
		
	}

	public static String transactTempHolidayRecord(String refdataSource,
			String refdataCurrency, String tempHolidayRec, String timeout,
			String calender, int date, Object... params) throws Exception,
			ResultNotMatchesException {
		// An odd count, such as the three values Desc HOLIDAY_CORP Type, is rejected before either
		// transaction runs, so nothing is written to the temporary record.
		if (params.length % 2 != 0) {
			throw new Exception(
					"-1:Params must be in multiple of 2. e.g. <Field Value> pair as Desc HOLIDAY_CORP");
		}

		ITransactionCallResult transRes = null;

		// This first transaction sets CalendarId and Date, the second the given pairs. The first
		// failed result, else the second, decides cancellation and the returned response.
		transRes = TransactionUtils.doTransaction(refdataSource,
				TEMP_RECORD_TABLE_NAME, refdataCurrency, tempHolidayRec,
				timeout, "CalendarId", calender, "Date", date);

		// This runs even when the first transaction failed. Its result is kept only when the first
		// one returned exactly "Ok".
		ITransactionCallResult paramsRes = TransactionUtils.doTransaction(refdataSource,
				TEMP_RECORD_TABLE_NAME, refdataCurrency, tempHolidayRec,
				timeout, params);
		if (transRes.getErrMessage().equals("Ok")) {
			transRes = paramsRes;
		}
		if (!transRes.getErrMessage().equals("Ok")) {
			htmlLogger.info("Cancelling the temporary holiday record "+tempHolidayRec+" as the transaction on holiday temp record was not successful");
			// After cancelling, the code still goes on to verify the failing result, so the
			// response that is reported is the one that failed.
			InstrumentBase.cancelInstrument(refdataSource,
					tempHolidayRec,timeout);
		}
		String response = TransactionUtils.transactionVerifyResult(transRes);

		htmlLogger.info("Transaction Response: " + response);
		return response;
	}

	public static String saveHolidayRecord(String refdataSource,
			String tempHolidayRecord, String timeout, Object... funcArgs)
			throws Exception, ResultNotMatchesException {

		IFunctionCallResult funcRes = FunctionUtils.callFunction(refdataSource,
				ADD_HOLIDAY_FUNCTION_LIST[1], timeout, "Id", tempHolidayRecord);
		// Any non-zero code cancels the temporary record before verification, so the record is
		// discarded even if functionVerifyCode then throws.
		if(funcRes.getErrorCode()!=0)
		{
			htmlLogger.info("Cancelling the temporary instrument "+tempHolidayRecord+" as the instrument was not saved successfully");
			InstrumentBase.cancelInstrument(refdataSource,
					tempHolidayRecord,timeout);		
		}
		String finalRes = FunctionUtils.functionVerifyCode(funcRes,
				"Holiday cannot be added ");

		htmlLogger.info("Function Response: "+finalRes);
		return finalRes;
	}

	public static String deleteHolidayUsingId(String source,int date,String calender,String timeout) throws Exception, ResultNotMatchesException{

		// creating the holiday record id for date and calender id given
		String holidayRec = createHolidayRecordName(date,calender);

		// calling the function to delete the holiday
		IFunctionCallResult funcRes = FunctionUtils.callFunction(source,
				REMOVE_HOLIDAY_FUNCTION, timeout, "Id", holidayRec);
		String response = FunctionUtils.functionVerifyCode(funcRes,
				"Holiday Record cannot be removed. ");

		htmlLogger.info("Function Response: "+response);

		return response;

	}
	
	/**
	 * For example, calender "CAL1" and date 20141225 give "CAL1.20141225". The int date is
	 * concatenated as it is, with no padding.
	 */
	public static String createHolidayRecordName(int date, String calender){

		// creating the holiday record id for date and calender id given
		return calender + "." + date;

	}

}

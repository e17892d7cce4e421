package com.selvolix.refdata.base;

import com.selvolix.refdata.exception.InvalidTransactionParamsException;
import com.selvolix.refdata.middlewareutils.RecordUtils;
import com.selvolix.refdata.utils.RefdataDateUtil;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.base.IReadableRecord;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.NullArgumentException;

/**
 * Builds field/value lists for index history records. There is one record per index id and year,
 * with day fields Value_0 to Value_365.
 */
public class IndexBase {

	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(IndexBase.class.getName());
	
	/**
	 * It is the total number of fields storing the index rate for 366 days in a
	 * year in the RecordsIndex History table.
	 */
	private static final int TOTAL_NO_OF_VALUE_FIELDS_INDEXHISTORY=366;
	
	/**
	 * This is the constant value representing a Nan (Not a Number) value of a field
	 */
	private static final double NAN_FIELD_VALUE = -1;

	/**
	 * This method validates the input date and rate set to be added in the index
	 * table and prepares the list of record and corresponding set of value
	 * fields to be modified in the index's table for the specified date and
	 * rate set.
	 * 
	 * @param source
	 * @param refdataCurrency
	 * @param indexTable
	 * @param indexId
	 * @param dateAndRateArgs
	 * @return
	 * @throws Exception
	 */

		public static Map<Object, List<Object>> getTransactionParamsForAddingIndexRate(
				String source, String refdataCurrency, String indexTable,
				String indexId, Object... dateAndRateArgs)
			throws NullArgumentException, ParseException,
			InvalidTransactionParamsException, Exception {

		Calendar calObj = new GregorianCalendar();
		Map<Object, List<Object>> transParamsMap = new HashMap<Object, List<Object>>();
		// The pairing check runs before the minimum-count check, so a single lone argument reports
		// the pairing error.
		if (dateAndRateArgs.length % 2 != 0) {
			htmlLogger.info("Params are not in multiple of 2.");
			throw new InvalidTransactionParamsException(
					"Params must be in multiple of 2. e.g. <Date Rate> pair as 20141029 1.26");
		}
		if (dateAndRateArgs.length < 2) {
			htmlLogger.info("At least 1 pair of param is required.");
			throw new InvalidTransactionParamsException(
					"Invalid set of dateRate argument. At least 1 <Date Rate> pair must be defined as 20141029 1.26");
		}

		// Each pair maps to record indexId_year and field Value_(dayOfYear-1). For example, a
		// day-of-year of 302 in 2014 gives "IDX_2014" and Value_301.
		for (int i = 0; i < dateAndRateArgs.length; i += 2) {
			Date inputDate = RefdataDateUtil.convertToDate(dateAndRateArgs[i]
					.toString());
			// Setting the date of the Calendar object to inputDate.
			calObj.setTime(inputDate);
			// Getting the year of inputDate
			int inputYear = calObj.get(Calendar.YEAR);
			// calculating the day of the year for the inputDate
			int dayOfYear = RefdataDateUtil.calculateDayOfYear(inputDate) - 1;
			// Creating field name. e.g. Value_111 as its day of the year is 112
			String fieldName = "Value_" + dayOfYear;
			// Getting the rate value for inputDate from the inputParameters
			String fieldValue = dateAndRateArgs[i + 1].toString();
			// Creating the record id of the index's table to which date for
			// given rate will be added.
			String recordId = indexId + "_" + Integer.toString(inputYear);

			// The entry of recordId is looked for among those built so far. HashMap order is not
			// insertion order.
			Iterator<Map.Entry<Object, List<Object>>> it = transParamsMap
					.entrySet().iterator();
			List<Object> transParams = new ArrayList<Object>();
			// verifyIndexRecordExists throws instead of returning null, so this null check never
			// skips the pair; a missing record aborts the whole call.
			if (!it.hasNext()) // transParamsMap is empty
			{
				IReadableRecord record = verifyIndexRecordExists(source,
						refdataCurrency, indexTable, recordId);
				if (record != null) {
					transParams.add(fieldName);
					transParams.add(fieldValue);
				}
			} else// transParamsMap is non-empty
			{
				Map.Entry<Object, List<Object>> e = it.next();
				// Left on another record's entry when recordId has none yet.
				while (!e.getKey().equals(recordId) && it.hasNext()) {
					e = it.next();
				}
				// Getting id of the elements in transParamsMap
				String entryRecordId = e.getKey().toString();
				// The year is the text after the last '_' in the key, so an index id containing
				// '_' still parses. For example, "A_B_2014" gives 2014.
				int indexRecordYear = Integer.parseInt(entryRecordId.substring(
						entryRecordId.lastIndexOf('_') + 1, entryRecordId.length()));
				// Checking whether inputYear and the year included in the index
				// of the record is same or not
				// If the year of the found record and inputDate are same, set
				// of value fields for inputYear need to be modified
				if (indexRecordYear == inputYear) {
					// get the set of value field which has been added for the
					// previous inputDate
					for (Object param : e.getValue()) {
						transParams.add(param.toString());
					}
					transParams.add(fieldName);
					transParams.add(fieldValue);
				} else // the year of the found record and inputDate are
						// different.
						// Therefore current inputDate and its rate need to be
						// added to a new collection. Check whether record id to
						// be added in transParamsMap already exists.
				{
					IReadableRecord record = verifyIndexRecordExists(source,
							refdataCurrency, indexTable, recordId);
					// if the record exists in the index's table
					if (record != null) {
						transParams.add(fieldName);
						transParams.add(fieldValue);
					}
				}
			}
			// put replaces any list already stored under recordId, so the list built above must
			// carry every earlier pair for that record.
			transParamsMap.put(recordId, transParams);
		}
		return transParamsMap;

	}

	/**
	 * This function fetches the set of field whose values will be made Nan/blank
	 * for the recordId (index) provided in the argument list.
	 * 
	 * @param source
	 * @param currency
	 * @param indexTable
	 * @param recordId
	 * @return params
	 * @throws Exception
	 */
	public static List<Object> getTransactionParamsForRemovingIndexRecord(
			String source, String currency, String indexTable, String recordId)
					throws Exception {

		List<Object> params = new ArrayList<Object>();

		// Any exception in this block, including a missing record or a non-Double field value, is
		// rethrown as "doesn't exist". The original cause is not kept.
		try {
			IReadableRecord record = verifyIndexRecordExists(
					source, currency, indexTable, recordId);
			// Every non-NaN field among Value_0..Value_365 is paired with -1. Fields that are
			// already NaN produce no pair.
			for (int i = 0; i < TOTAL_NO_OF_VALUE_FIELDS_INDEXHISTORY; i++) {
				String fieldName = "Value_" + Integer.toString(i);
				double fieldValue = (double) record.getFieldValue(fieldName);

				if (!Double.isNaN(fieldValue)) {
					params.add(fieldName);
					params.add(NAN_FIELD_VALUE);
				}
			}
		} catch (Exception e) {
			htmlLogger.info("Record " + recordId + " doesn't exist in the "
					+ indexTable + " table.");
			throw new Exception("Record " + recordId
					+ " doesn't exist in the " + indexTable + " table.");
		}
		return params;
	}

	/**
	 * This method validates the input dates to be removed from the
	 * index table and prepares the list of record and corresponding set of value
	 * fields to be modified in the index's table for the specified dates.

	 * @param source
	 * @param refdataCurrency
	 * @param indexTable
	 * @param indexId
	 * @param dateAndRateArgs
	 * @return
	 * @throws Exception
	 */
	public static Map<Object, List<Object>> getTransactionParamsForRemovingIndexRate(
			String source, String refdataCurrency, String indexTable,
			String indexId, Object... dateAndRateArgs)
			throws NullArgumentException, ParseException,
			InvalidTransactionParamsException, Exception {

		Calendar calObj = new GregorianCalendar();
		Map<Object, List<Object>> transParamsMap = new HashMap<Object, List<Object>>();
		// Unlike adding, arguments here are bare dates with no rate, so any count of one or more
		// is accepted.
		if (dateAndRateArgs.length < 1) {
			htmlLogger.info("At least 1 value for date is required.");
			throw new InvalidTransactionParamsException(
					"Invalid set of date argument. At least 1 value for date is required where date is defined as 20140101 in the \"yyyymmdd format\" ");
		}

		for (int i = 0; i < dateAndRateArgs.length; i++) {
			Date inputDate = RefdataDateUtil.convertToDate(dateAndRateArgs[i]
					.toString());
			// Setting the date of the Calendar object to inputDate.
			calObj.setTime(inputDate);
			// Getting the year of inputDate
			int inputYear = calObj.get(Calendar.YEAR);
			// calculating the day of the year for the inputDate
			int dayOfYear = RefdataDateUtil.calculateDayOfYear(inputDate) - 1;
			// Creating field name. e.g. Value_111 as its day of the year is 112
			String fieldName = "Value_" + dayOfYear;
			// Creating the record id of the index's table from which value of
			// the field corresponding to inputDate will be removed and set to
			// NULL
			String recordId = indexId + "_" + Integer.toString(inputYear);

			Iterator<Map.Entry<Object, List<Object>>> it = transParamsMap
					.entrySet().iterator();
			List<Object> transParams = new ArrayList<Object>();
			if (!it.hasNext()) // transParamsMap is empty
			{
				IReadableRecord record = verifyIndexRecordExists(source,
						refdataCurrency, indexTable, recordId);
				if (record != null) {
					// Only a non-NaN field is queued. A record whose selected fields are all blank
					// still gets a map entry with an empty list.
					double fieldValue = (double) record.getFieldValue(fieldName);
					if (!Double.isNaN(fieldValue)) {
						transParams.add(fieldName);
						transParams.add(NAN_FIELD_VALUE);
					}
				}
			} else// transParamsMap is non-empty
			{
				Map.Entry<Object, List<Object>> e = it.next();
				// Left on another record's entry when recordId has none yet.
				while (!e.getKey().equals(recordId) && it.hasNext()) {
					e = it.next();
				}
				// Getting id of the elements in transParamsMap
				String entryRecordId = e.getKey().toString();
				int indexRecordYear = Integer.parseInt(entryRecordId.substring(
						entryRecordId.lastIndexOf('_') + 1, entryRecordId.length()));
				// Checking whether inputYear and the year included in the index
				// of the record is same or not
				// If the year of the found record and inputDate are same, set
				// of value fields for inputYear need to be modified
				if (indexRecordYear == inputYear) {
					// get the set of value field which has been added for the
					// previous inputDate
					for (Object param : e.getValue()) {
						transParams.add(param.toString());
					}

					// The record is fetched again for every date, even when the year matches an
					// existing entry.
					IReadableRecord record = verifyIndexRecordExists(source,
							refdataCurrency, indexTable, recordId);
					double fieldValue = (double) record.getFieldValue(fieldName);
					if (!Double.isNaN(fieldValue)) {
						transParams.add(fieldName);
						transParams.add(NAN_FIELD_VALUE);
					}
				} else // the year of the found record and inputDate are
						// different.
						// Therefore current inputDate need to be
						// added to a new collection. Check whether record id to
						// be added in transParamsMap already exists.
				{
					IReadableRecord record = verifyIndexRecordExists(source,
							refdataCurrency, indexTable, recordId);
					// if the record exists in the index's table
					if (record != null) {
						double fieldValue = (double) record.getFieldValue(fieldName);
						if (!Double.isNaN(fieldValue)) {
							transParams.add(fieldName);
							transParams.add(NAN_FIELD_VALUE);
						}
					}
				}

			}

			transParamsMap.put(recordId, transParams);
		}
		return transParamsMap;
	}

	/**
	 * This method verifies if the record exists in the provided table. Returns
	 * the record if found else throws an InvalidTransactionParamsException
	 * 
	 * @param source
	 * @param currency
	 * @param tableName
	 * @param recordId
	 * @return record
	 * @throws InvalidTransactionParamsException
	 */
	public static IReadableRecord verifyIndexRecordExists(String source,
			String currency, String tableName, String recordId)
			throws InvalidTransactionParamsException {
		// Returns the record or throws. Callers never receive null.
		IReadableRecord record = RecordUtils.verifyRecordExists(source,
				currency, tableName, recordId);
		if (record == null) {
			throw new InvalidTransactionParamsException("Index record with id="
					+ recordId
					+ " doesn't exist. Provide the valid set of date for which Index record exists.");
		}
		return record;
	}

}

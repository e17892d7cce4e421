/*
 * Maps a maintenance record type, such as "Currency" or "Tenor", to the name of a remote function
 * for each operation on that type, and drives those functions through FunctionUtils,
 * TransactionUtils and FunctionRepository. Every public entry point first resolves its function
 * name through a getter that checks the type against both POSSIBLE_VALUES_MAINTENANCE_RECORD_TYPE
 * and the operation's map. The edit flow chains the others in order: the edit function returns a
 * temporary record id, field values are written to that temporary record, and the save function
 * commits it. Whenever the field write or the save fails, the matching cancel function is called
 * with the same temporary id.
 */
package com.selvolix.refdata.base;

import com.selvolix.jmix.subscribe.function.IFunctionCallResult;
import com.selvolix.refdata.exception.InvalidMaintenanceRecordTypeException;
import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.refdata.middlewareutils.FunctionUtils;
import com.selvolix.refdata.middlewareutils.TransactionUtils;
import com.selvolix.refdata.utils.RobotLogger;
import com.selvolix.robotframework.base.ITransactionCallResult;
import com.selvolix.robotframework.keywords2.FunctionRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state and static methods, and every map is filled once in a static initializer
 * and then only read.
 */
public class MaintenanceBase {
	
	/**
	 * The logger category is taken from InstrumentBase's class name, so output from this class
	 * appears under that name.
	 */
	private static final RobotLogger htmlLogger = RobotLogger
			.getLogger(InstrumentBase.class.getName());
	/**
	 * Table name handed to TransactionUtils.doTransaction when field values are written onto a
	 * temporary record by its id.
	 */
	private final static String TEMP_MAINTENANCE_TABLE_NAME = "RECORDSTEMP";
	/**
	 * Master list of record types. A type is accepted only if it appears here and also has an
	 * entry in the map of the requested operation, so adding a type needs an entry in both places.
	 */
	private static final String[] POSSIBLE_VALUES_MAINTENANCE_RECORD_TYPE = {
		
		
		"BONDTYPE",
		"COUNTERPARTY",
		"CURRENCY",
		"EXCHANGE",
		"FUTURESTYPE",
		"ISSUER",
		"MBSTBATYPE",
		"MMCURVETYPE",
		"OPTIONTYPE",
		"RATING",
		
		"RATESOURCE",
		"RATESOURCEPAGE",
		
		"SALESREP",
		"SWAPINDEX",
		"SWAPTYPE",
		
		 
		
		"BUSINESSDATE",
		"TICKERMAPPING",
		
		"BOOK",

		"EVENTCALENDAR",
		"MBSCALENDAR",
		
		"USER",
		
		"ALIAS", 
		
		"BOOKGROUP",
		"CODETYPE",
		"COUNTERPARTYGROUP",
		"COUNTRY",
		"CURRENCYRATES",
		"HOLIDAY",
		"INDEXHISTORY",
		"INSTRUMENTCUSTOMFIELD",
		"INSTRUMENTGROUP",
		"LOCATION",
		
		"SALESCREDIT",
		"TENOR",
	
		
	};

	/**
	 * Returns true only when the type matches an entry in the master list, ignoring case, and the
	 * operation map holds a function name for it.
	 */
	private static boolean isValidRecordType(String recordType, Map<String, String> functionMap){
		boolean isValid = false;
		for (String validRecordType : POSSIBLE_VALUES_MAINTENANCE_RECORD_TYPE) {
			// The comparison uses the raw argument, so " Book" with surrounding spaces fails here
			// even though the map lookup below trims. A null recordType throws
			// NullPointerException at this call.
			if(recordType.equalsIgnoreCase(validRecordType)){
				// Map keys are upper case, so "tenor" becomes "TENOR". A type in the master list
				// but missing from this map, such as RATESOURCE with the insert map, leaves
				// isValid false.
				String functionName = functionMap.get(recordType.trim().toUpperCase());
				if (functionName != null){
					isValid = true;			
					break;
				}
			}
		}
		return isValid;
	}
	/**
	 * Builds the hint shown in the invalid-type message. It lists only the keys of the given map,
	 * not the master list, so the hint differs for each operation.
	 */
	private static String getPossibleRecordTypes(Map<String, String> functionMap){
		List<String> validRecordTypes = new ArrayList<String>();
		for (String recordType : functionMap.keySet()) {
			validRecordTypes.add(recordType);
		}
		Collections.sort(validRecordTypes);
		// List.toString gives a bracketed, comma-separated form such as "[ALIAS, BONDTYPE, ...]",
		// sorted alphabetically.
		return validRecordTypes.toString();
	}
	
	/**
	 * Insert, save and cancel maps share the same set of keys. A type inserted here can therefore
	 * always be saved or cancelled by the temporary-record methods below.
	 */
	private static final Map<String, String> FUNCTION_NAME_INSERT_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("BONDTYPE",				"InsertBondTypeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("COUNTERPARTY",			"InsertCounterpartyRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("CURRENCY",				"InsertCurrencyRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("EXCHANGE",				"InsertExchangeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("FUTURESTYPE",			"InsertFuturesTypeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("ISSUER",				"InsertIssuerRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("MBSTBATYPE",			"InsertMBSTBARecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("MMCURVETYPE",			"InsertMMCurveTypeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("OPTIONTYPE",			"InsertOptionTypeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("RATING",				"InsertRatingRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("SALESREP",				"InsertSalesRepRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("SWAPINDEX",			"InsertSwapIndexRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("SWAPTYPE",				"InsertSwapTypeRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("BUSINESSDATE",			"InsertBusinessDate");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("TICKERMAPPING",		"InsertTickerMappingRecord");
		
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("BOOK",					"InsertBookRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("MBSCALENDAR",			"InsertMBSCalendarRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("EVENTCALENDAR",		"InsertEventCalendarRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("USER",					"InsertUserRecord");
		
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("ALIAS",					"InsertAliasRecord");

		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("CURRENCYRATES", 			"InsertCurrencyRateRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("HOLIDAY",					"InsertHolidayRecord");

		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("SALESCREDIT",				"InsertSalesCreditRecord");
		FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.put("TENOR",					"InsertTenorRecord");

	}	
	/**
	 * Types that have only a create function, and no insert, save or cancel function, so the
	 * temporary-record flow cannot be used for them.
	 */
	private static final Map<String, String> FUNCTION_NAME_CREATE_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("RATESOURCE",				"CreateRateSourceRecord");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("RATESOURCEPAGE",			"CreateRateSourcePageRecord");
		
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("BOOKGROUP",				"CreateBookGroup");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("CODETYPE",					"CreateCodeType");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("COUNTERPARTYGROUP",		"CreateCounterpartyGroup");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("COUNTRY",					"CreateCountry");
		
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("INDEXHISTORY",				"InsertIndexRecord");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("INSTRUMENTCUSTOMFIELD",	"CreateInstrumentCustomField");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("INSTRUMENTGROUP",			"CreateInstrumentGroup");
		
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("LOCATION",					"CreateLocationField");
		
	}	
	/**
	 * Covers fewer types than insert. BONDTYPE, FUTURESTYPE, MBSTBATYPE and SWAPINDEX have no edit
	 * function, so editMaintenanceRecord rejects them. Every key here also has save and cancel
	 * entries, which the edit flow relies on.
	 */
	private static final Map<String, String> FUNCTION_NAME_EDIT_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("COUNTERPARTY",				"EditCounterpartyRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("CURRENCY",					"EditCurrencyRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("EXCHANGE",					"EditExchangeRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("ISSUER",						"EditIssuerRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("MMCURVETYPE",				"EditMMCurveTypeRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("OPTIONTYPE",					"EditOptionTypeRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("RATING",						"EditRatingRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("SALESREP",					"EditSalesRepRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("SWAPTYPE",					"EditSwapTypeRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("BUSINESSDATE",				"EditBusinessDate");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("TICKERMAPPING",				"EditTickerMappingRecord");
		
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("BOOK",						"EditBookRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("MBSCALENDAR",				"EditMBSCalendarRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("EVENTCALENDAR",				"EditEventCalendarRecord");
		
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("USER",						"EditUserRecord");
		
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("ALIAS",						"EditAliasRecord");
		
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("CURRENCYRATES",				"EditCurrencyRateRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("HOLIDAY",					"EditHolidayRecord");
	

		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("SALESCREDIT",					"EditSalesCreditRecord");
		FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.put("TENOR",						"EditTenorRecord");
	}	
	/**
	 * Covers both the insert-style and the create-style types, so delete accepts record types that
	 * other operations reject.
	 */
	private static final Map<String, String> FUNCTION_NAME_DELETE_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
	
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("BONDTYPE",				"DeleteBondTypeRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("COUNTERPARTY",			"DeleteCounterpartyRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("CURRENCY",				"DeleteCurrencyRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("EXCHANGE",				"DeleteExchangeRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("FUTURESTYPE",			"DeleteFuturesTypeRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("ISSUER",				"DeleteIssuerRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("MBSTBATYPE",			"DeleteMBSTBARecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("MMCURVETYPE",			"DeleteMMCurveTypeRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("OPTIONTYPE",			"DeleteOptionTypeRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("RATING",				"DeleteRatingRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("SALESREP",				"DeleteSalesRepRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("SWAPINDEX",			"DeleteSwapIndexRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("SWAPTYPE",				"DeleteSwapTypeRecord");
		
		
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("RATESOURCE",				"DeleteRateSourceRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("RATESOURCEPAGE",			"DeleteRateSourcePageRecord");

		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("BUSINESSDATE",				"DeleteBusinessDate");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("TICKERMAPPING",			"DeleteTickerMappingRecord");
		
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("BOOK",						"DeleteBookRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("MBSCALENDAR",				"DeleteMBSCalendarRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("EVENTCALENDAR",			"DeleteEventCalendarRecord");

		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("USER",						"DeleteUserRecord");
		
		
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("ALIAS",					"DeleteAliasRecord");

		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("BOOKGROUP",				"DeleteBookGroup");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("CODETYPE",					"DeleteCodeType");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("COUNTERPARTYGROUP",		"DeleteCounterpartyGroup");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("COUNTRY",					"DeleteCountry");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("CURRENCYRATES",			"DeleteCurrencyRateRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("HOLIDAY",					"DeleteHolidayRecord");

		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("INSTRUMENTCUSTOMFIELD", 	"DeleteInstrumentCustomField");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("INSTRUMENTGROUP", 			"DeleteInstrumentGroup");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("LOCATION",					"DeleteLocationField");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("SALESCREDIT",				"DeleteSalesCreditRecord");
		FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.put("TENOR",					"DeleteTenorRecord");
		
	}
	/**
	 * Used by saveTempMaintenanceRecord to commit a temporary record. Its keys must stay in step
	 * with the insert and cancel maps.
	 */
	private static final Map<String, String> FUNCTION_NAME_SAVE_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("BONDTYPE",				"SaveBondTypeRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("COUNTERPARTY",			"SaveCounterpartyRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("CURRENCY",				"SaveCurrencyRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("EXCHANGE",				"SaveExchangeRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("FUTURESTYPE",			"SaveFuturesTypeRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("ISSUER",					"SaveIssuerRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("MBSTBATYPE",				"SaveMBSTBARecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("MMCURVETYPE",			"SaveMMCurveTypeRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("OPTIONTYPE",				"SaveOptionTypeRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("RATING",					"SaveRatingRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("SALESREP",				"SaveSalesRepRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("SWAPINDEX",				"SaveSwapIndexRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("SWAPTYPE",				"SaveSwapTypeRecord");

		
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("BUSINESSDATE",				"SaveBusinessDate");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("TICKERMAPPING",				"SaveTickerMappingRecord");

		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("BOOK",						"SaveBookRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("MBSCALENDAR",				"SaveMBSCalendarRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("EVENTCALENDAR",				"SaveEventCalendarRecord");
		
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("USER",						"SaveUserRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("ALIAS",						"SaveAliasRecord");
		
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("CURRENCYRATES",				"SaveCurrencyRateRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("HOLIDAY",					"SaveHolidayRecord");
		
	
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("SALESCREDIT",					"SaveSalesCreditRecord");
		FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.put("TENOR",						"SaveTenorRecord");
	}
	/**
	 * Used to discard a temporary record after a failed field write or save. A type missing here
	 * would make that cleanup throw instead of cancelling.
	 */
	private static final Map<String, String> FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD = new HashMap<String, String>();
	static {
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("BONDTYPE",			"CancelBondTypeRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("COUNTERPARTY",		"CancelCounterpartyRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("CURRENCY",			"CancelCurrencyRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("EXCHANGE",			"CancelExchangeRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("FUTURESTYPE",			"CancelFuturesTypeRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("ISSUER",				"CancelIssuerRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("MBSTBATYPE",			"CancelMBSTBARecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("MMCURVETYPE",			"CancelMMCurveTypeRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("OPTIONTYPE",			"CancelOptionTypeRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("RATING",				"CancelRatingRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("SALESREP",			"CancelSalesRepRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("SWAPINDEX",			"CancelSwapIndexRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("SWAPTYPE",			"CancelSwapTypeRecord");


		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("BUSINESSDATE",			"CancelBusinessDate");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("TICKERMAPPING",			"CancelTickerMappingRecord");
		
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("BOOK",			"CancelBookRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("MBSCALENDAR",			"CancelMBSCalendarRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("EVENTCALENDAR",			"CancelEventCalendarRecord");
	
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("USER",			"CancelUserRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("ALIAS",			"CancelAliasRecord");
		
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("CURRENCYRATES",			"CancelCurrencyRateRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("HOLIDAY",				"CancelHolidayRecord");
	
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("SALESCREDIT",				"CancelSalesCreditRecord");
		FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.put("TENOR",					"CancelTenorRecord");
	}

		/**
		 * Example: "Currency" matches CURRENCY in the master list, the map holds
		 * "InsertCurrencyRecord", and that string is returned. "RateSource" is in the master list
		 * but not in this map, so it throws, listing the insert keys.
		 */
		public static String getInsertMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception {
			// Declares both a specific exception and Exception, so callers must handle the broad
			// type.
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_INSERT_MAINTENANCE_RECORD);
			
			
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_INSERT_MAINTENANCE_RECORD));
			}
			
			// Repeats the normalised lookup done in validation. After a successful check the
			// result is never null.
			String functionName = FUNCTION_NAME_INSERT_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}
		
		/**
		 * Same check-then-lookup pattern against the create map. Example: "Country" resolves to
		 * "CreateCountry", while "Currency" throws because it has no create entry.
		 */
		public static String getCreateMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception{
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_CREATE_MAINTENANCE_RECORD);
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_CREATE_MAINTENANCE_RECORD));
			}
			
			String functionName = FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}
		
		
		/**
		 * Example: "BondType" passes the master-list check, but the edit map has no BONDTYPE key.
		 * It is rejected and the message lists only the edit keys.
		 */
		public static String getEditMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception{
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_EDIT_MAINTENANCE_RECORD);
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_EDIT_MAINTENANCE_RECORD));
			}
			
			String functionName = FUNCTION_NAME_EDIT_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}

		
		
		/**
		 * Same check-then-lookup pattern against the delete map, which accepts the widest set of
		 * types.
		 */
		public static String getDeleteMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception{
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_DELETE_MAINTENANCE_RECORD);
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_DELETE_MAINTENANCE_RECORD));
			}
			
			String functionName = FUNCTION_NAME_DELETE_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}
		
		
		/**
		 * Called by saveTempMaintenanceRecord. An invalid type throws before any remote call is
		 * made.
		 */
		public static String getSaveMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception {
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_SAVE_MAINTENANCE_RECORD);
			
			
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_SAVE_MAINTENANCE_RECORD));
			}
			
			String functionName = FUNCTION_NAME_SAVE_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}
		
		/**
		 * Called on the failure paths of the field write and the save. If the type has no cancel
		 * entry, this throws and replaces the original failure.
		 */
		public static String getCancelMaintenanceRecordFunctionName(
				String recordType) throws InvalidMaintenanceRecordTypeException, Exception {
			boolean isValid = isValidRecordType(recordType, FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD);
			
			
			if(!isValid){
				throw new InvalidMaintenanceRecordTypeException(
						"RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD));
			}
			
			String functionName = FUNCTION_NAME_CANCEL_TEMP_MAINTENANCE_RECORD.get(recordType.trim().toUpperCase());
			return functionName;
		}
		
			

					
			/**
			 * @param refdataSource Refdata source in REQ port
			 * @param recordType MBSTBAType
			 * @param timeout 5000
			 * <i><b>Note: This keyword throws exception.</i></b>
			 * @throws Exception
			 * @throws InvalidMaintenanceRecordTypeException 
			 */
			public static String createTempMaintenanceRecord(String refdataSource,
					String recordType, String timeout)
					throws InvalidMaintenanceRecordTypeException, Exception {
		
				// Resolves the insert function first, so an unsupported type throws before
				// anything is sent to refdataSource.
				String functionName = getInsertMaintenanceRecordFunctionName(recordType);
				
				
				// The insert function is called without arguments. The value returned after
				// verification is what later calls use as the temporary record id.
				IFunctionCallResult fResult = FunctionUtils.callFunction(
						refdataSource,
						functionName,
						timeout
						);
				
				// Logs the function's error message whatever the outcome, before verification
				// decides the result.
				htmlLogger.info("Function Response: "+fResult.getErrorMessage());
				// The failure text passed to verification is the same invalid-type wording used
				// during validation, listing the insert keys.
				String response = FunctionUtils.functionVerifyCode(fResult, "RecordType " + recordType + " is not valid. " +
						"Possible values of RecordType are: " + getPossibleRecordTypes(FUNCTION_NAME_INSERT_MAINTENANCE_RECORD));
				return response;
			}
			
			
			/**
			 * This keyword first receives Temporary Record ID from insert/edit maintenance library
			 *  after inserting or editing the provides description and other parameters
			 *  @param refdataSource Refdata source in REQ port
			 * @param recordType MBSTBAType
			 * @param timeout 5000
			 * @param params String[] {"Desc", descValue, "SwapTickerMapping", swapTickerMapping, ...} for Example<br>
			 * <i><b>Note: This keyword throws ResultNotMatchesException or any Exception.</i></b>
		 * @throws ResultNotMatchesException 
			 * @throws Exception
			 */
			public  static void transactTempMaintenanceRecord(String refdataSource,String refdataCurrency,
					String recordType, String tempRecordId,  String timeout, Object... params)
					throws Exception {

				// Collects the field/value pairs in their original order for the transaction call.
				List<Object> transParams = new ArrayList<Object>();
				
				// When params is judged empty, the whole block is skipped: no transaction runs,
				// nothing is cancelled, and the method returns normally.
				if(TransactionUtils.verifyTransactionParamIsNotEmpty(params)){
					// Pairs are required. For example, {"Desc", "X", "Code"} has length 3 and
					// throws here, before any remote call, so no cancel is needed.
					if (params.length % 2 != 0) {
						throw new Exception("Params must be in multiple of 2. e.g. <Field Value> pair as " +
								"Desc \"DescriptionOfRecord\"");
					}
					
					// Steps two at a time. Example: {"Desc", "A", "Code", "B"} gives the pairs
					// (Desc, A) and (Code, B), copied into the list in the same order.
					for(int i = 0; i < params.length; i = i + 2){
						Object fieldname = params[i];
						Object fieldValue = params[i+1];
						transParams.add(fieldname);
						transParams.add(fieldValue);
						
					}
				
				// Writes the fields onto the temporary record in RECORDSTEMP, addressed by
				// tempRecordId and the currency passed in.
				ITransactionCallResult tResult = TransactionUtils.doTransaction(refdataSource, TEMP_MAINTENANCE_TABLE_NAME, 
						refdataCurrency, tempRecordId,  timeout, transParams.toArray(new Object[transParams.size()]));
				String transactionRes = tResult.getErrMessage();
				
				htmlLogger.info("Transaction Response: "+transactionRes);
				// matches requires the whole message to equal "Ok", so "OK" or "Ok." count as
				// failures. A null message would throw NullPointerException here.
				if(!transactionRes.matches("Ok")){
					// The cancel runs before the exception is thrown, so the temporary record is
					// discarded first. If the cancel itself throws, that exception propagates
					// instead of ResultNotMatchesException.
					cancelTempMaintenanceRecord(refdataSource, recordType,
							tempRecordId,  timeout);
					throw new ResultNotMatchesException(transactionRes);
				}
			}
		}
		
			
			/**
			 * Unlike the other calls, this goes straight through FunctionRepository. The call's
			 * outcome is never examined, and null is always returned.
			 */
			protected static String cancelTempMaintenanceRecord(String refdataSource,String recordType, String tempRecordId, String timeout)
					throws InvalidMaintenanceRecordTypeException, ResultNotMatchesException,
					Exception {
				
				String functionName = getCancelMaintenanceRecordFunctionName(recordType);
				
				// A new repository is created for each cancel, so no function definition is shared
				// between calls.
				FunctionRepository funcRep = new FunctionRepository();
				funcRep.functionDefine(refdataSource, functionName,new Object[]{"Id",tempRecordId});
				// The timeout is set after the function is defined and before the call, in that
				// order.
				funcRep.functionSetTimeout(timeout);
				funcRep.functionCall();
				
				return null;
			}

			/**
			 * Commits a temporary record. On failure it cancels that record and still passes the
			 * result to verification, which decides what the caller sees.
			 */
			public static String saveTempMaintenanceRecord(String refdataSource, String recordType, String tempRecordId, String timeout) 
			throws InvalidMaintenanceRecordTypeException, ResultNotMatchesException,Exception {
				
				String functionName = getSaveMaintenanceRecordFunctionName(recordType);
				
				IFunctionCallResult funcRes = FunctionUtils.callFunction(refdataSource, functionName, timeout, new Object[]{"Id",tempRecordId});
				
				htmlLogger.info("Function Response: "+funcRes.getErrorMessage());
				// A nonzero error code triggers the cancel before verification runs. The temporary
				// record is therefore discarded even if verification then throws.
				if(funcRes.getErrorCode() != 0){
					cancelTempMaintenanceRecord( refdataSource, recordType,tempRecordId,timeout);
					}
				
				// Verification runs on both paths. After a successful save, its return value is
				// passed back to the caller.
				String result = FunctionUtils.functionVerifyCode(
						funcRes,
						"Error Saving the Maintenance Record \""+recordType+"\" after editing fields.");
				
					return result;
			}



			/**
			 * This keyword first receives Temporary Record ID from insert/edit maintenance library
			 *  after inserting or editing the provides description and other parameters
			 *  @param refdataSource Refdata source in REQ port
			 * @param recordType Currency
			 * @param timeout 5000
			 * @param fieldNameValueList List as {"Desc", descValue, ...} as parameters
			 * <i><b>
			 * Note: This keyword throws InvalidMaintenanceRecordTypeException, ResultNotMatchesException or any Exception.</i></b>
		 * @throws InvalidMaintenanceRecordTypeException 
			 * @throws Exception
			 */
			public static String editMaintenanceRecord(String refdataSource,
					String refdataCurrency, String recordType,
					String recordId, String timeout,
					Object... fieldNameValueList)
					throws InvalidMaintenanceRecordTypeException, ResultNotMatchesException,
					Exception {

				// Resolving the edit function first rejects types without edit support. Every type
				// that passes also has save and cancel functions.
				String functionName = getEditMaintenanceRecordFunctionName(recordType);
				
				// The edit function receives the existing record's id as an "Id"/value pair and
				// produces a temporary copy of that record to be changed.
				IFunctionCallResult fResult = FunctionUtils.callFunction(
						refdataSource,
						functionName,
						timeout,
						new Object[]{"Id", recordId}
						);
				
				// The verified result is the temporary record id, which the next two steps use.
				// The failure message names both the type and the original record id.
				String tempRecordId = FunctionUtils.functionVerifyCode(
						fResult,
						"Error editing the Maintenance Record \""+recordType+"\" using RecordId=\""+recordId+"\".");
				
				htmlLogger.info("Function Response: "+tempRecordId);
		
				
				// Writes the field pairs onto the temporary record. An odd-length list throws
				// without cancelling, while a rejected transaction cancels and throws.
				transactTempMaintenanceRecord(refdataSource, refdataCurrency,
						recordType, tempRecordId, timeout, fieldNameValueList);
				
			// Runs only if the field write did not throw. When the field list is empty, the edit
			// goes straight to the save with no fields changed.
			String response	=saveTempMaintenanceRecord(refdataSource, recordType, tempRecordId,
						timeout);
				
				return response;
			}



		
			
			/**
			 * Deletes a record directly by id in one function call, with no temporary record, so
			 * there is nothing to cancel on failure.
			 */
			public static String deleteMaintenanceRecord(String refdataSource,
					String recordType, String recordId, String timeout)
					throws InvalidMaintenanceRecordTypeException, ResultNotMatchesException,
					Exception {
				
				String functionName = getDeleteMaintenanceRecordFunctionName(recordType);
				
				// Takes the same "Id"/value argument shape as the edit, save and cancel calls.
				IFunctionCallResult funcRes = FunctionUtils.callFunction(
						refdataSource,
						functionName,
						timeout,
						new Object[]{"Id", recordId}
						);
				
				htmlLogger.info("Function Response: "+funcRes.getErrorMessage());

				// The failure message names both the record type and the id being deleted.
				String result = FunctionUtils.functionVerifyCode(
						funcRes,
						"Error deleting the Maintenance Record \""+recordType+"\" using RecordId=\""+recordId+"\".");
				
				return result;
			}
			




}

/*
 * Builds a table from record-type keys to function names and prints the keys in alphabetical
 * order, as one bracketed list. The static block fills the map once, when the class loads, so it
 * is complete before main reads it.
 */
package samples;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestMap {

	private static final Map<String, String> FUNCTION_NAME_CREATE_MAINTENANCE_RECORD;
	static {
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD= new HashMap<>();
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("RATESOURCE", "CreateRateSourceRecord");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("RATESOURCEPAGE", "CreateRateSourcePageRecord");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("BOOKGROUP", "CreateBookGroup");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("CODETYPE", "CreateCodeType");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("COUNTERPARTYGROUP", "CreateCounterpartyGroup");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("COUNTRY", "CreateCountry");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("INSTRUMENTCUSTOMFIELD", "CreateInstrumentCustomField");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("INSTRUMENTGROUP", "CreateInstrumentGroup");
		FUNCTION_NAME_CREATE_MAINTENANCE_RECORD.put("LOCATION", "CreateLocationField");
	}
	
	/**
	 * Only the keys are read; the mapped function names play no part in the result.
	 */
	private static String getPossibleRecordTypes(Map<String, String> functionMap) {
	    List<String> validRecordTypes = new ArrayList<String>();
	    for (String recordType: functionMap.keySet()) {
	      validRecordTypes.add(recordType);
	    }
	    // HashMap gives its keys in no set order, so they are sorted here to make the output
	    // stable; for example, BOOKGROUP comes before CODETYPE.
	    Collections.sort(validRecordTypes);
	    // List.toString joins the items with ", " inside square brackets, giving "[BOOKGROUP,
	    // CODETYPE, ...]".
	    return validRecordTypes.toString();
	}
	
	public static void main(String[] args) {
		System.out.println( getPossibleRecordTypes(FUNCTION_NAME_CREATE_MAINTENANCE_RECORD));
	}
}

/*
 * Runs the RefdataInternalKeywords library's keywords for maintenance records, temporary records
 * and code mappings, and calls the static name lookups of MaintenanceBase and CodeMappingBase
 * directly. The library is imported for each test with the method name as source, so each test
 * starts with no records of its own. Unlike RefdataTest, most checks read out.toString() without
 * clearing it, so each contains check sees every line printed since the test began. The last test
 * compares the whole output of TestMap.main, so it resets the buffer first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selvolix.refdata.base.CodeMappingBase;
import com.selvolix.refdata.base.MaintenanceBase;
import com.selvolix.refdata.exception.InvalidMaintenanceRecordTypeException;

import org.junit.Before;
import org.junit.Test;

import samples.TestMap;

/**
 * The maintenance and code-mapping keywords, run as Robot Framework runs them, against the service
 * stand-in.
 */
public class RefdataInternalKeywordsTest extends KeywordLibraryTestBase {

	@Before
	public void importLibrary() {
		library = new RefdataInternalKeywords(testName.getMethodName(), "USD");
	}

	@Test
	public void tempRecordIsCreatedOnlyForAnInsertType() {
		// The keyword returns the id answered by the Insert function, which is printed after "->
		// 0" with an empty argument map.
		String tempId = (String) run("Refdata Create Temp Maintenance Record Using Record Type", "BONDTYPE");
		assertTrue(out.toString().contains("function InsertBondTypeRecord {} timeout 9000s -> 0 " + tempId));
		// An unknown type fails with the list of valid types. RATESOURCE is rejected too, although
		// it appears among the create types printed by TestMap.
		assertTrue(failure("Refdata Create Temp Maintenance Record Using Record Type", "FOO")
				.startsWith("InvalidMaintenanceRecordTypeException: RecordType FOO is not valid. Possible values of RecordType are: [ALIAS, BONDTYPE, BOOK,"));
		assertTrue(failure("Refdata Create Temp Maintenance Record Using Record Type", "RATESOURCE").contains("not valid"));
	}

	@Test
	public void maintenanceRecordIsAdded() {
		// The type is accepted in mixed case, the keyword returns the Id field's value, and the
		// record passes through a transaction on RECORDSTEMP.
		assertEquals("XAU", run("Refdata Add Maintenance Record Using Record Type", "Currency", "Id", "XAU", "Desc", "Gold"));
		assertTrue(out.toString().contains("transaction RECORDSTEMP"));
		assertTrue(failure("Refdata Add Maintenance Record Using Record Type", "CURRENCY", "Id")
				.contains("Params must be in multiple of 2. e.g. <Field Value> pair as Desc \"DescriptionOfRecord\""));
		// A second record with the same Id cannot be saved, and the temporary record is then
		// cancelled with the type's Cancel function.
		assertTrue(failure("Refdata Add Maintenance Record Using Record Type", "CURRENCY", "Id", "XAU")
				.contains("Error Saving the Maintenance Record \"CURRENCY\""));
		assertTrue(out.toString().contains("function CancelCurrencyRecord"));
	}

	@Test
	public void createKeywordsStoreRecords() {
		// The returned id joins the four arguments with dots. RateSourcePage joins its three
		// arguments the same way.
		assertEquals("USD.EUR.SRC.L1", run("Refdata Add RateSource Record", "USD", "EUR", "SRC", "L1"));
		assertEquals("SRC.P1.L1", run("Refdata Add RateSourcePage Record", "SRC", "P1", "L1"));
		assertEquals("BG", run("Refdata Add BookGroup Record", "BG", "Books", "R"));
		assertEquals("7", run("Refdata Add Code Type", "7", "Seven"));
		assertEquals("CG", run("Refdata Add CounterpartyGroup Record", "CG", "Parties", "R"));
		assertEquals("FR", run("Refdata Add Country Record", "FR", "France", "EUR"));
		assertEquals("IG", run("Refdata Add InstrumentGroup Record", "IG", "Group", "R"));
		// Pairs after the required arguments are appended to the function call in the order given.
		assertEquals("IG2", run("Refdata Add InstrumentGroup Record", "IG2", "Group", "R", "Owner", "Desk"));
		assertTrue(out.toString().contains("function CreateInstrumentGroup {Id=IG2, Desc=Group, Rule=R, Owner=Desk}"));
		assertEquals("CF", run("Refdata Add InstrumentCustomField Record", "CF", "Custom", "1", "x"));
		assertEquals("LDN", run("Refdata Add Location Record", "LDN", "London"));
		assertTrue(failure("Refdata Add Location Record", "LDN", "London").contains("Location could not be created."));
		// An odd count of optional arguments is rejected.
		assertTrue(failure("Refdata Add InstrumentGroup Record", "IG3", "Group", "R", "Owner")
				.contains("Optional Params must be in multiple of 2."));
	}

	@Test
	public void tempRecordIsSavedOrCancelled() {
		String saved = (String) run("Refdata Create Temp Maintenance Record Using Record Type", "ISSUER");
		// Saving returns the id of the stored record, which the delete then accepts and returns.
		String savedId = (String) run("Refdata Save Temp Maintenance Record Using Record Type", "ISSUER", saved);
		assertEquals(savedId, run("Refdata Delete Maintenance Record Using Record Type", "ISSUER", savedId));
		String cancelled = (String) run("Refdata Create Temp Maintenance Record Using Record Type", "ISSUER");
		assertEquals(cancelled, run("Refdata Cancel Temp Maintenance Record Using Record Type", "ISSUER", cancelled));
		// Once the record is cancelled, it can be neither saved nor cancelled again.
		assertTrue(failure("Refdata Save Temp Maintenance Record Using Record Type", "ISSUER", cancelled)
				.contains("Error saving \"ISSUER\"."));
		assertTrue(failure("Refdata Cancel Temp Maintenance Record Using Record Type", "ISSUER", cancelled)
				.contains("Error cancelling the temp record"));
	}

	@Test
	public void maintenanceRecordsAreEdited() {
		run("Refdata Add Maintenance Record Using Record Type", "CURRENCY", "Id", "XAU", "Desc", "Gold");
		assertEquals("XAU", run("Refdata Edit Maintenance Record Using Record Type", "CURRENCY", "XAU", "Desc", "Gold ounce"));
		// An edit with no field pairs still succeeds and returns the id.
		assertEquals("XAU", run("Refdata Edit Maintenance Record Using Record Type", "CURRENCY", "XAU"));
		// The edit goes through a temporary record of RECORDSTEMP, and the pair list is printed
		// with it.
		assertTrue(out.toString().contains("transaction RECORDSTEMP TEMP2 [Desc, Gold ounce]"));
		assertTrue(failure("Refdata Edit Maintenance Record Using Record Type", "CURRENCY", "XAG")
				.contains("Error editing the Maintenance Record \"CURRENCY\" using RecordId=\"XAG\"."));
		// BONDTYPE can be created as a temporary record, but it is not an edit type.
		assertTrue(failure("Refdata Edit Maintenance Record Using Record Type", "BONDTYPE", "B").contains("not valid"));
		String[] swapKey = { "S1", "USD", "L3", "EUR", "E6" };
		run("Refdata Add Maintenance Record Using Record Type", "SWAPTYPE", "SwapType", "S1", "S0_Currency", "USD",
				"S0_IndexKey", "L3", "S1_Currency", "EUR", "S1_IndexKey", "E6");
		// The cast makes the array the varargs array itself, so each string becomes one keyword
		// argument. The five key parts come first, then the field pairs.
		run("Refdata Edit SwapType Record", (Object[]) new String[] { "S1", "USD", "L3", "EUR", "E6", "Desc", "Basis" });
		assertTrue(out.toString().contains("[Desc, Basis]"));
		// The last key part differs from the stored E6, so no record matches.
		assertTrue(failure("Refdata Edit SwapType Record", "S1", "USD", "L3", "EUR", "E3").contains("Error editing the SwapType Record."));
		run("Refdata Delete SwapType Record", (Object[]) swapKey);
		assertTrue(failure("Refdata Delete SwapType Record", (Object[]) swapKey).contains("Error deleting SwapType Record."));
	}

	@Test
	public void deleteKeywordsRemoveRecords() {
		String[][] typeAndKeyword = { { "BONDTYPE", "Refdata Delete BondType Record" },
				{ "COUNTERPARTY", "Refdata Delete Counterparty Record" }, { "CURRENCY", "Refdata Delete Currency Record" },
				{ "EXCHANGE", "Refdata Delete Exchange Record" }, { "FUTURESTYPE", "Refdata Delete FuturesType Record" },
				{ "ISSUER", "Refdata Delete Issuer Record" }, { "MMCURVETYPE", "Refdata Delete MMCurveType Record" },
				{ "OPTIONTYPE", "Refdata Delete OptionType Record" }, { "RATING", "Refdata Delete Rating Record" },
				{ "SALESREP", "Refdata Delete SalesRep Record" }, { "SWAPINDEX", "Refdata Delete SwapIndex Record" },
				{ "MBSTBATYPE", "Refdata Delete MBSTBATYPE Record" }, { "BUSINESSDATE", "Refdata Delete BusinessDate Record" },
				{ "TICKERMAPPING", "Refdata Delete TickerMapping Record" }, { "BOOK", "Refdata Delete Book Record" },
				{ "MBSCALENDAR", "Refdata Delete MBSCalendar Record" }, { "EVENTCALENDAR", "Refdata Delete EventCalendar Record" },
				{ "USER", "Refdata Delete User Record" } };
		// Each type is added with Id R1 and deleted through its own keyword, which returns the id.
		// A second delete fails and names the type.
		for (String[] pair : typeAndKeyword) {
			run("Refdata Add Maintenance Record Using Record Type", pair[0], "Id", "R1");
			assertEquals(pair[1], "R1", run(pair[1], "R1"));
			assertTrue(pair[1], failure(pair[1], "R1").contains("Error deleting the Maintenance Record \"" + pair[0] + "\""));
		}
		run("Refdata Add RateSource Record", "USD", "EUR", "SRC", "L1");
		// RateSource and RateSourcePage records are deleted by the dotted id their add returned.
		assertEquals("USD.EUR.SRC.L1", run("Refdata Delete RateSource Record", "USD.EUR.SRC.L1"));
		run("Refdata Add RateSourcePage Record", "SRC", "P1", "L1");
		assertEquals("SRC.P1.L1", run("Refdata Delete RateSourcePage Record", "SRC.P1.L1"));
		run("Refdata Add Country Record", "FR", "France", "EUR");
		assertEquals("FR", run("Refdata Delete Maintenance Record Using Record Type", "COUNTRY", "FR"));
		assertTrue(failure("Refdata Delete Maintenance Record Using Record Type", "COUNTRY", "FR")
				.contains("Error deleting record of type \"COUNTRY\" and RecordId=\"FR\"."));
	}

	@Test
	public void codeMappingsAreAddedAndDeleted() {
		// These are the five types that adding a code mapping accepts. The type-specific keyword
		// and the record-type keyword each add one value under code type 1.
		for (String type : new String[] { "Counterparty", "Currency", "Exchange", "SalesRep", "SwapIndex" }) {
			run("Refdata Add Maintenance Record Using Record Type", type, "Id", "R1");
			assertEquals("R1", run("Refdata Add Code Mapping For " + type, "R1", "1", "A1"));
			assertEquals("R1", run("Refdata Add Code Mapping Using Record Type", type, "R1", "1", "A2"));
			assertTrue(out.toString().contains("function " + type + "CodeAdd {Id=R1, CodeType=1, Value=A2}"));
			// Currency deletes by code type alone. The other types remove A1 and A2 one at a time
			// with Value pairs, so in every branch no mapping is left and the delete below fails.
			if (type.equals("Currency")) {
				run("Refdata Delete Code Mapping For Currency", "R1", "1");
			} else {
				run("Refdata Delete Code Mapping For " + type, "R1", "1", "Value", "A1");
				run("Refdata Delete Code Mapping Using Record Type", type, "R1", "1", "Value", "A2");
			}
			assertTrue(type, failure("Refdata Delete Code Mapping Using Record Type", type, "R1", "1")
					.contains("Error deleting the code mapping record for maintenance recordType\"" + type + "\""));
		}
		assertEquals("InvalidOptionalParamsException: Optional params should be in multiple of 2. For example: Value A1",
				failure("Refdata Delete Code Mapping For SalesRep", "R1", "1", "Value"));
		assertTrue(failure("Refdata Add Code Mapping For Currency", "XAG", "1", "A1").contains("Error adding code mapping record"));
	}

	@Test
	public void instrumentCodeMappingsAreAddedAndDeleted() {
		run("Refdata Add Instrument", "BOND", "Id", "B1");
		assertEquals("B1", run("Refdata Add Code Mapping For Instrument", "B1", "2", "ISIN1"));
		run("Refdata Add Code Mapping For Instrument", "B1", "2", "ISIN2");
		assertEquals("B1", run("Refdata Delete Code Mapping For Instrument", "B1", "2", "Value", "ISIN1"));
		assertTrue(out.toString().contains("function InstrumentCodeDel {Id=B1, CodeType=2, Value=ISIN1}"));
		// Without a Value pair, the delete removes what is left under code type 2, here ISIN2, so
		// a further delete fails.
		assertEquals("B1", run("Refdata Delete Code Mapping For Instrument", "B1", "2"));
		assertTrue(failure("Refdata Delete Code Mapping For Instrument", "B1", "2")
				.contains("Error deleting the code mapping for Instrument\"B1\""));
		assertEquals("InvalidOptionalParamsException: Optional params should be in multiple of 2. For example: Value A1",
				failure("Refdata Delete Code Mapping For Instrument", "B1", "2", "Value"));
		// B2 was never added, so no mapping can be attached to it.
		assertTrue(failure("Refdata Add Code Mapping For Instrument", "B2", "2", "X").contains("Error adding code mapping for Instrument\"B2\""));
	}

	@Test
	public void recordTypesAreCheckedAgainstEachMap() throws Exception {
		// Lookups ignore case, as "currency", "Location" and "TENOR" show.
		assertEquals("EditCurrencyRecord", MaintenanceBase.getEditMaintenanceRecordFunctionName("currency"));
		assertEquals("CreateLocationField", MaintenanceBase.getCreateMaintenanceRecordFunctionName("Location"));
		assertEquals("CancelTenorRecord", MaintenanceBase.getCancelMaintenanceRecordFunctionName("TENOR"));
		// A leading space is not trimmed, and BONDTYPE and INDEXHISTORY are not edit types. The
		// message lists the edit types, starting with ALIAS and BOOK.
		for (String invalid : new String[] { " CURRENCY", "BONDTYPE", "INDEXHISTORY" }) {
			try {
				MaintenanceBase.getEditMaintenanceRecordFunctionName(invalid);
				fail(invalid);
			} catch (InvalidMaintenanceRecordTypeException e) {
				assertTrue(e.getMessage().startsWith("RecordType " + invalid + " is not valid. Possible values of RecordType are: [ALIAS, BOOK,"));
			}
		}
		assertEquals("SwapIndexCodeDel", CodeMappingBase.getDeleteCodeMappingRecordFunctionName("swapindex"));
		try {
			CodeMappingBase.getAddCodeMappingRecordFunctionName("BOOK");
			fail();
		} catch (InvalidMaintenanceRecordTypeException e) {
			// Only the five types listed in this message can take code mappings, so BOOK is
			// rejected.
			assertEquals("RecordType BOOK is not valid for Adding CodeMapping. Possible values of RecordType are: "
					+ "[COUNTERPARTY, CURRENCY, EXCHANGE, SALESREP, SWAPINDEX]", e.getMessage());
		}
	}

	@Test
	public void testMapPrintsTheSortedCreateRecordTypes() {
		// Drops anything printed by the import, because the whole buffer is compared.
		out.reset();
		TestMap.main(new String[0]);
		assertEquals("[BOOKGROUP, CODETYPE, COUNTERPARTYGROUP, COUNTRY, INSTRUMENTCUSTOMFIELD, INSTRUMENTGROUP, LOCATION, RATESOURCE, RATESOURCEPAGE]"
				+ System.lineSeparator(), out.toString());
	}
}

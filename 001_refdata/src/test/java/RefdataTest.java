/*
 * Runs the Refdata library's keywords through the base class's run and failure helpers and checks
 * their return values, the lines they print and, through RecordUtils, the index records they leave
 * behind. Each test imports a fresh library in importLibrary with the test method's name as
 * source, so records written by one test are not seen by another. Tests that replace the library
 * reuse that source to reach their own records again. Most checks read output(), which also clears
 * the buffer, so the order of run and output calls decides which keywords' lines a check sees.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selvolix.refdata.middlewareutils.RecordUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The Refdata library's keywords, run as Robot Framework runs them, against the service stand-in.
 */
public class RefdataTest extends KeywordLibraryTestBase {
	/**
	 * The source the library was imported with; indexValue reads records under it, so the two must
	 * stay equal.
	 */
	private String source;

	/**
	 * JUnit runs this after the base class's captureOut, so the import already prints into the
	 * captured buffer.
	 */
	@Before
	public void importLibrary() {
		source = testName.getMethodName();
		library = new Refdata(source, "USD");
	}

	/**
	 * Reads one day's rate from the INDEXHISTORY record of this source and USD. The day is
	 * zero-based within the year: 20140101 is Value_0, 20141231 is Value_364 and 20150105 is
	 * Value_4. A missing record makes verifyRecordExists return null, so this call then throws
	 * NullPointerException.
	 */
	private Object indexValue(String recordId, int day) {
		return RecordUtils.verifyRecordExists(source, "USD", "INDEXHISTORY", recordId).getFieldValue("Value_" + day);
	}

	@Test
	public void importNeedsSourceAndCurrencyAndTakesATimeout() {
		try {
			new Refdata();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Library with empty parameters can't be initialized."));
		}
		// Imported without a timeout, the library prints the 9000s default in its call line.
		run("Refdata Insert Index Record", "IDX", "2014");
		assertTrue(output().contains("timeout 9000s"));
		// A new import with the same source keeps the records, so a different year is inserted to
		// avoid the duplicate failure seen for IDX_2014 in indexRatesAreAddedAndRemoved.
		library = new Refdata(source, "USD", "5s");
		run("Refdata Insert Index Record", "IDX", "2015");
		assertTrue(output().contains("timeout 5s"));
	}

	/**
	 * Set Keyword Source applies to the next keyword only. The holiday is added under OTHER, so
	 * removing it under the test's own source fails; after Set Source switches for good, the
	 * remove finds it.
	 */
	@Test
	public void keywordSourceLastsOneKeyword() {
		run("Refdata Set Keyword Source", "OTHER");
		run("Refdata Add Holiday", "CAL", "20141225");
		assertTrue(output().contains("Refdata stand-in OTHER: function SaveHolidayRecord"));
		assertTrue(failure("Refdata Remove Holiday", "CAL", "20141225").contains("Holiday Record cannot be removed."));
		run("Refdata Set Source", "OTHER");
		assertEquals("CAL.20141225", run("Refdata Remove Holiday", "CAL", "20141225"));
	}

	@Test
	public void keywordCurrencyLastsOneKeyword() {
		run("Refdata Set Keyword Currency", "EUR");
		run("Refdata Add Holiday", "CAL", "20141225");
		assertTrue(output().contains("currency EUR"));
		run("Refdata Add Holiday", "CAL", "20141226");
		// The one-keyword currency is used up by the previous call, so this add no longer prints
		// EUR.
		assertFalse(output().contains("currency EUR"));
		run("Refdata Set Currency", "GBP");
		run("Refdata Add Holiday", "CAL", "20141227");
		assertTrue(output().contains("currency GBP"));
	}

	@Test
	public void keywordTimeoutLastsOneKeyword() {
		run("Refdata Set Keyword Timeout", "5s");
		run("Refdata Get Business Date", "20141224", "2", "CAL");
		assertTrue(output().contains("timeout 5s"));
		run("Refdata Get Business Date", "20141224", "2", "CAL");
		assertTrue(output().contains("timeout 9000s"));
		run("Refdata Set Timeout", "7s");
		run("Refdata Get Business Date", "20141224", "2", "CAL");
		assertTrue(output().contains("timeout 7s"));
	}

	/**
	 * 20141224 is a Wednesday. Two business days ahead are Thursday 25 and Friday 26, giving
	 * 20141226.
	 */
	@Test
	public void businessDateSkipsWeekendsAndHolidays() {
		assertEquals("20141226", run("Refdata Get Business Date", "20141224", "2", "CAL"));
		run("Refdata Add Holiday", "CAL", "20141225");
		run("Refdata Add Holiday", "CAL", "20141226");
		// With 25 and 26 as holidays and 27 and 28 a weekend, the two business days are Monday 29
		// and Tuesday 30.
		assertEquals("20141230", run("Refdata Get Business Date", "20141224", "2", "CAL"));
		// An offset of 0 from Saturday 20141227 rolls forward to the next business day, Monday
		// 20141229.
		assertEquals("20141229", run("Refdata Get Business Date", "20141227", "0", "CAL"));
		// Counting back from 20141230 reaches 29 as the first business day, skips the weekend and
		// both holidays, and takes 24 as the second.
		assertEquals("20141224", run("Refdata Get Business Date", "20141230", "-2", "CAL"));
		// Month 13 is not a valid date, so the keyword fails instead of returning a day.
		assertTrue(failure("Refdata Get Business Date", "20141340", "0", "CAL").contains("Date could not be retrieved."));
	}

	@Test
	public void holidayIsAddedAndRemoved() {
		// Field/value pairs after the date are passed on and printed as a list.
		assertEquals("CAL.20141225", run("Refdata Add Holiday", "CAL", "20141225", "Desc", "Christmas"));
		assertTrue(output().contains("[Desc, Christmas]"));
		assertEquals("CAL.20141226", run("Refdata Add Holiday", "CAL", "20141226"));
		assertEquals("CAL.20141225", run("Refdata Remove Holiday", "CAL", "20141225"));
		assertTrue(failure("Refdata Remove Holiday", "CAL", "20141225").contains("Holiday Record cannot be removed."));
		assertTrue(failure("Refdata Add Holiday", "CAL", "20141227", "Desc").contains("-1:Params must be in multiple of 2."));
		// A non-numeric value for the Date field fails the save. The printed cancel and the failed
		// remove below show that no holiday is left behind.
		assertTrue(failure("Refdata Add Holiday", "CAL", "20141227", "Date", "Boxing day").contains("Field Date takes a number"));
		assertTrue(output().contains("function CancelInstrument {Id=TEMP"));
		assertTrue(failure("Refdata Remove Holiday", "CAL", "20141227").contains("Holiday Record cannot be removed."));
	}

	@Test
	public void indexRatesAreAddedAndRemoved() {
		run("Refdata Insert Index Record", "IDX", "2014");
		// Inserting the same year twice fails.
		assertTrue(failure("Refdata Insert Index Record", "IDX", "2014").contains("Error creating Index Record"));
		// Rates come as date/rate pairs, and the keyword returns the transaction message.
		assertEquals("Ok", run("Refdata Add Index Rate", "IDX", "20140101", "1.25", "20140102", "1.5"));
		assertEquals(1.25, indexValue("IDX_2014", 0));
		assertEquals(1.5, indexValue("IDX_2014", 1));
		run("Refdata Remove Index Rate", "IDX", "20140101");
		// A removed rate reads back as NaN, while the other day keeps its value.
		assertTrue(Double.isNaN((double) indexValue("IDX_2014", 0)));
		assertEquals(1.5, indexValue("IDX_2014", 1));
		run("Refdata Add Index Rate", "IDX", "20141231", "2");
		// Removing the whole record clears every day, including day 364 set just above.
		run("Refdata Remove Index Record", "IDX", "2014");
		assertTrue(Double.isNaN((double) indexValue("IDX_2014", 1)));
		assertTrue(Double.isNaN((double) indexValue("IDX_2014", 364)));
	}

	@Test
	public void indexRatesOverTwoYearsGoToTheirOwnRecords() {
		run("Refdata Insert Index Record", "IDX", "2014");
		run("Refdata Insert Index Record", "IDX", "2015");
		// The pairs are split by the year of their date: the 2014 pair goes to IDX_2014 and the
		// others go to IDX_2015.
		run("Refdata Add Index Rate", "IDX", "20141231", "1.5", "20150102", "2.5", "20150105", "3.5");
		assertEquals(1.5, indexValue("IDX_2014", 364));
		assertEquals(2.5, indexValue("IDX_2015", 1));
		assertEquals(3.5, indexValue("IDX_2015", 4));
		run("Refdata Remove Index Rate", "IDX", "20141231", "20150102", "20150105");
		for (int day : new int[] { 1, 4 }) {
			assertTrue(Double.isNaN((double) indexValue("IDX_2015", day)));
		}
		assertTrue(Double.isNaN((double) indexValue("IDX_2014", 364)));
	}

	@Test
	public void indexRateArgumentsAreChecked() {
		run("Refdata Insert Index Record", "IDX", "2014");
		assertEquals("InvalidTransactionParamsException: Params must be in multiple of 2. e.g. <Date Rate> pair as 20141029 1.26",
				failure("Refdata Add Index Rate", "IDX", "20140101"));
		assertTrue(failure("Refdata Add Index Rate", "IDX").contains("At least 1 <Date Rate> pair"));
		assertTrue(failure("Refdata Remove Index Rate", "IDX").contains("At least 1 value for date is required where"));
		assertTrue(failure("Refdata Add Index Rate", "IDX", "20150101", "1").contains("Index record with id=IDX_2015 doesn't exist."));
		// A rate that is not a number reaches the service, and the failure comes from the check of
		// the transaction result.
		assertTrue(failure("Refdata Add Index Rate", "IDX", "20140101", "high").startsWith("ResultNotMatchesException"));
		assertTrue(failure("Refdata Remove Index Record", "IDX", "2016").contains("Record IDX_2016 doesn't exist"));
		// For both keywords a badly formatted date fails. The one-keyword timeout set before it is
		// used up even by the failed call, so the next keyword prints the 9000s default.
		for (String keyword : new String[] { "Refdata Add Index Rate", "Refdata Remove Index Rate" }) {
			run("Refdata Set Keyword Timeout", "5s");
			assertTrue(failure(keyword, "IDX", "2014-01-01", "1").contains("Invalid Date Format for date: 2014-01-01."));
			// Discards the failed call's lines so the check below sees only Get Business Date.
			output();
			run("Refdata Get Business Date", "20141224", "2", "CAL");
			assertTrue(keyword, output().contains("timeout 9000s"));
		}
	}

	@Test
	public void instrumentIsAddedFoundEditedAndDeleted() {
		assertEquals("B1", run("Refdata Add Instrument", "BOND", "Id", "B1", "Desc", "First bond"));
		run("Refdata Add Instrument", "BOND", "Id", "B2", "Desc", "Second bond");
		assertEquals(Arrays.asList("B1", "B2"), run("Refdata Get Instrument Id", "BOND"));
		assertTrue(output().contains("function RegisterInstrumentId {InstrumentId=B2}"));
		// The type and the filter value are matched regardless of case.
		assertEquals(Arrays.asList("B2"), run("Refdata Get Instrument Id With Field Filter", "bond", "Desc", "SECOND BOND"));
		assertEquals("InstrumentNotFoundException: No instrument found",
				failure("Refdata Get Instrument Id With Field Filter", "bond", "Desc", "Third bond"));
		run("Refdata Edit Instrument", "B1", "Desc", "Changed");
		assertEquals(Arrays.asList("B1"), run("Refdata Get Instrument Id", "changed"));
		assertEquals("B1", run("Refdata Delete Instrument", "B1"));
		assertTrue(failure("Refdata Get Instrument Id", "changed").contains("No instrument matching the SearchText is found."));
		assertTrue(failure("Refdata Delete Instrument", "B1").contains("Error deleteting the instrument"));
	}

	/**
	 * The second add uses the same Id, so the save fails and the keyword is expected to cancel the
	 * temporary record it created.
	 */
	@Test
	public void failedInstrumentSaveCancelsTheTemporaryRecord() {
		run("Refdata Add Instrument", "BOND", "Id", "B1");
		output();
		assertTrue(failure("Refdata Add Instrument", "BOND", "Id", "B1").contains("Error Saving the Instrument"));
		String log = output();
		// Takes the token printed after the "-> 0" answer of InsertInstrument, which is the
		// temporary record's id, so the cancel line can be matched against it.
		String tempId = log.replaceAll("(?s).*function InsertInstrument \\S+ timeout \\S+ -> 0 (\\S+).*", "$1");
		assertTrue(log.contains("function CancelInstrument {Id=" + tempId + "}"));
		assertTrue(failure("Refdata Edit Instrument", "B1", "Desc").contains("Params must be in multiple of 2."));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recordsOfOneSourceAreNotFoundUnderAnother() {
		run("Refdata Add Instrument", "BOND", "Id", "B1");
		// This library is not kept, yet the next keyword on the old library no longer finds B1.
		// The test expects an import to change the source used by every instance.
		new Refdata("OTHER" + source, "USD");
		assertTrue(failure("Refdata Get Instrument Id", "B1").contains("No instrument matching"));
		// Importing again under the test's own source brings B1 back.
		library = new Refdata(source, "USD");
		assertEquals(List.of("B1"), (List<String>) run("Refdata Get Instrument Id", "B1"));
	}
}

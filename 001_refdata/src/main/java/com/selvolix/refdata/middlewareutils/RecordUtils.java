package com.selvolix.refdata.middlewareutils;

import com.selvolix.robotframework.base.IReadableRecord;
import com.selvolix.robotframework.keywords2.RecordRepository;

/**
 * Reads records of the Refdata service.
 */
public class RecordUtils {

	/**
	 * @return the record, or null where the source has none
	 */
	public static IReadableRecord verifyRecordExists(String source, String currency, String table,
			String recordId) {
		RecordRepository recordRep = new RecordRepository();
		recordRep.recordDefine(source, currency, table, recordId);
		return recordRep.recordRead();
	}
}

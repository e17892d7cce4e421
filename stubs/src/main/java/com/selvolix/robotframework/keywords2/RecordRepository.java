// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.keywords2;

import com.selvolix.robotframework.base.IReadableRecord;

import java.util.Map;

/**
 * Reads a record of the Refdata service: define it, then read it.
 */
public class RecordRepository {
	private String source;
	private String currency;
	private String table;
	private String recordId;

	public void recordDefine(String source, String currency, String table, String recordId) {
		this.source = source;
		this.currency = currency;
		this.table = table;
		this.recordId = recordId;
	}

	/**
	 * @return the record, or null where the source has none
	 */
	public IReadableRecord recordRead() {
		Map<String, Object> fields = RefdataService.of(source).read(table, currency, recordId);
		return fields == null ? null : fields::get;
	}
}

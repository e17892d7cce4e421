// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.keywords2;

import com.selvolix.robotframework.base.ITransactionCallResult;

/**
 * Sends field/value pairs to a record of the Refdata service: define the transaction, set its
 * timeout, then call it.
 */
public class TransactionRepository {
	private String source;
	private String table;
	private String currency;
	private String recordId;
	private Object[] fieldValuePairs;
	private String timeout;

	public void transactionDefine(String source, String table, String currency, String recordId,
			Object[] fieldValuePairs) {
		this.source = source;
		this.table = table;
		this.currency = currency;
		this.recordId = recordId;
		this.fieldValuePairs = fieldValuePairs;
	}

	public void transactionSetTimeout(String timeout) {
		this.timeout = timeout;
	}

	public ITransactionCallResult transactionCall() {
		String message = RefdataService.of(source).transact(table, currency, recordId, fieldValuePairs, timeout);
		return () -> message;
	}
}

package com.selvolix.refdata.middlewareutils;

import com.selvolix.refdata.exception.ResultNotMatchesException;
import com.selvolix.robotframework.base.ITransactionCallResult;
import com.selvolix.robotframework.keywords2.TransactionRepository;

/**
 * Sends field/value pairs to records of the Refdata service and checks the results.
 */
public class TransactionUtils {

	public static ITransactionCallResult doTransaction(String source, String table, String currency,
			String recordId, String timeout, Object... fieldValuePairs) {
		TransactionRepository transRep = new TransactionRepository();
		transRep.transactionDefine(source, table, currency, recordId, fieldValuePairs);
		transRep.transactionSetTimeout(timeout);
		return transRep.transactionCall();
	}

	/**
	 * Returns the message when it is "Ok", else throws with it.
	 */
	public static String transactionVerifyResult(ITransactionCallResult result) throws ResultNotMatchesException {
		if (!"Ok".equals(result.getErrMessage())) {
			throw new ResultNotMatchesException(result.getErrMessage());
		}
		return result.getErrMessage();
	}

	public static boolean verifyTransactionParamIsNotEmpty(Object[] params) {
		return params != null && params.length > 0;
	}
}

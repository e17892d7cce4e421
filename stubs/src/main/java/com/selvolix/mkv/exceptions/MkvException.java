// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.mkv.exceptions;

/**
 * Failure of the middleware bus.
 */
@SuppressWarnings("serial")
public class MkvException extends Exception {
}

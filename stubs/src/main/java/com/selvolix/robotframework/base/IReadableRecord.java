// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.base;

/**
 * A record read from a table of the Refdata service.
 */
public interface IReadableRecord {

	Object getFieldValue(String fieldName);
}

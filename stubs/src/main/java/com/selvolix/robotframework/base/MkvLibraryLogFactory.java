// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.robotframework.base;

import com.selvolix.jmix.logging.ILogger;

/**
 * Makes the loggers of the keyword libraries; they write to standard output, which Robot Framework
 * puts in its log.
 */
public class MkvLibraryLogFactory {

	public ILogger createLogger() {
		return text -> () -> System.out.println(text);
	}
}

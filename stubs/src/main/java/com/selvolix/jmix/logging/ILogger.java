// Stand-in for the Refdata service's client API, which cannot be had here.
package com.selvolix.jmix.logging;

/**
 * Logger of the client API: an action is written once it ends.
 */
public interface ILogger {

	Action action(String text);

	interface Action {
		void end();
	}
}

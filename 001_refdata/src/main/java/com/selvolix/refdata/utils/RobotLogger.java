package com.selvolix.refdata.utils;

/**
 * Writes to the Robot Framework log: a keyword's standard output goes there, and a line starting
 * with *INFO* is logged at that level.
 */
public class RobotLogger {

	public static RobotLogger getLogger(String name) {
		return new RobotLogger();
	}

	public void info(String text) {
		System.out.println("*INFO* " + text);
	}
}

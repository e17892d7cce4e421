/*
 * Robot keyword methods that print TeamCity build statistic and progress messages; the connector
 * also calls them directly for suite progress and final totals.
 */
package com.selvolix.refdata.robot;

import org.robotframework.javalib.annotation.RobotKeyword;

public class TeamCityReportModule {
    /**
     * Reports build statistics in the TeamCity format.
     */
    @RobotKeyword
    public void reportBuildStatistic(String key, int value) {
        // Only the key is escaped; the int value has no characters that need escaping.
        TeamCityUtils.report(
                "##teamcity[buildStatisticValue key='%s' value='%s']",
                TeamCityUtils.escape(key), value
        );
    }

    /**
     * Reports progress message in the TeamCity format.
     */
    @RobotKeyword
    public void reportProgressMessage(String formatString, Object... formatArguments) {
        // Formats first and then escapes the whole text, so "Started Test Suite 'it's'." becomes
        // "Started Test Suite |'it|'s|'."
        TeamCityUtils.report(
                "##teamcity[progressMessage '%s']",
                TeamCityUtils.escape(String.format(formatString, formatArguments))
        );
    }
}

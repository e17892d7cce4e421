/*
 * Drives RobotFrameworkTeamCityConnector through suite, test and keyword calls in the order of a
 * Robot Framework listener and compares the TeamCity service messages it prints. It also checks
 * TeamCityUtils.escape and the TeamCityReportModule keywords. System.out is captured for each
 * test, and lines() masks durations so that timing cannot change the comparison.
 */
package com.selvolix.refdata.robot;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The listener and report keywords, called in the order Robot Framework calls them.
 */
public class RobotFrameworkTeamCityConnectorTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void captureOut() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    private String[] lines() {
        // Replaces every duration with D and splits on the platform's line separator.
        return out.toString().replaceAll("duration='\\d+'", "duration='D'").split(System.lineSeparator());
    }

    private void runTest(RobotFrameworkTeamCityConnector connector, String name, String status, String message,
                         String... tags) {
        connector.startTest(name, "doc", Arrays.asList(tags));
        // The one keyword started in each test is the one named in the failure details, with the
        // message as its only attribute.
        connector.startKeyword("BuiltIn.Fail", Collections.singletonList(message));
        connector.endTest(status, message);
    }

    @Test
    public void reportsSuiteTestsFailuresAndStatistics() {
        // The tags are comma-separated; a test carrying any of them and failing is reported as
        // ignored, not as failed.
        RobotFrameworkTeamCityConnector connector = new RobotFrameworkTeamCityConnector("nc,slow");
        connector.startSuite("Suite", "doc");
        runTest(connector, "Passes", "PASS", "");
        runTest(connector, "Fails", "FAIL", "boom");
        runTest(connector, "Non critical", "FAIL", "late", "nc");
        connector.endSuite("FAIL", "2 failed");
        connector.close();
        // The non-critical failure counts both as failed (2) and as ignored (1); the total of 3
        // counts each test once.
        assertEquals(Arrays.asList(
                "##teamcity[progressMessage 'Started Test Suite |'Suite|'.']",
                "##teamcity[testSuiteStarted name='Suite']",
                "##teamcity[testStarted name='Passes' captureStandardOutput='false']",
                "##teamcity[testFinished name='Passes' duration='D']",
                "##teamcity[testStarted name='Fails' captureStandardOutput='false']",
                "##teamcity[testFailed name='Fails' message='boom' details='Failing keyword: KeywordInvocation{name=BuiltIn.Fail, attributes=|[boom|]}']",
                "##teamcity[testFinished name='Fails' duration='D']",
                "##teamcity[testStarted name='Non critical' captureStandardOutput='false']",
                "##teamcity[testStdErr name='Non critical' out='Non-critical test failed! Error message: late, keyword: KeywordInvocation{name=BuiltIn.Fail, attributes=|[late|]}']",
                "##teamcity[testIgnored name='Non critical' message='Non-critical test failed. Error message: late']",
                "##teamcity[testFinished name='Non critical' duration='D']",
                "##teamcity[testSuiteFinished name='Suite']",
                "##teamcity[buildStatisticValue key='Passed Robot Tests' value='1']",
                "##teamcity[buildStatisticValue key='Failed Robot Tests' value='2']",
                "##teamcity[buildStatisticValue key='Ignored Robot Tests' value='1']",
                "##teamcity[buildStatisticValue key='Failed Ignored Robot Tests' value='1']",
                "##teamcity[buildStatisticValue key='Passed Ignored Robot Tests' value='0']",
                "##teamcity[buildStatisticValue key='Total Robot Tests' value='3']"), Arrays.asList(lines()));
    }

    @Test
    public void nonCriticalTagsMatchExactly() {
        // The space after the comma is kept, so the tags are "nc" and " slow".
        RobotFrameworkTeamCityConnector connector = new RobotFrameworkTeamCityConnector("nc, slow");
        runTest(connector, "Upper case", "FAIL", "x", "NC");
        runTest(connector, "Second tag", "FAIL", "x", "smoke", "nc");
        runTest(connector, "Space kept", "FAIL", "x", " slow");
        runTest(connector, "Passes anyway", "pass", "", "nc");
        connector.close();
        String[] lines = lines();
        // "NC" differs in case, so this test is reported as a plain failure.
        assertEquals("##teamcity[testFailed name='Upper case' message='x' details='Failing keyword: KeywordInvocation{name=BuiltIn.Fail, attributes=|[x|]}']", lines[1]);
        assertEquals("##teamcity[testIgnored name='Second tag' message='Non-critical test failed. Error message: x']", lines[5]);
        assertEquals("##teamcity[testIgnored name='Space kept' message='Non-critical test failed. Error message: x']", lines[9]);
        // The lower-case "pass" status still counts the non-critical test as passed ignored.
        assertEquals("##teamcity[buildStatisticValue key='Passed Ignored Robot Tests' value='1']", lines[17]);
        assertEquals("##teamcity[buildStatisticValue key='Total Robot Tests' value='4']", lines[18]);
    }

    @Test
    public void namesAndMessagesAreEscaped() {
        // Apostrophe, brackets, pipe, newline and carriage return take a pipe prefix, and
        // characters outside ASCII become |0x followed by four hex digits.
        assertEquals("it|'s |[ok|] || a|nb|r |0x00e9|0x20ac", TeamCityUtils.escape("it's [ok] | a\nb\r \u00e9\u20ac"));
    }

    @Test
    public void reportKeywordsPrintServiceMessages() {
        TeamCityReportModule module = new TeamCityReportModule();
        // The statistic key is escaped, and the progress text is formatted with its arguments
        // before escaping.
        module.reportBuildStatistic("Coverage [%]", 42);
        module.reportProgressMessage("Step %d of %s", 1, "'all'");
        assertEquals(Arrays.asList("##teamcity[buildStatisticValue key='Coverage |[%|]' value='42']",
                "##teamcity[progressMessage 'Step 1 of |'all|'']"), Arrays.asList(lines()));
    }
}

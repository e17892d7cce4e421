/*
 * Turns Robot Framework suite, test and keyword callbacks into TeamCity service messages printed
 * to standard output, so a build log shows suites, tests, failures and durations. Suite, test and
 * keyword state is kept per thread. On one thread, startSuite must come before its endSuite and
 * startTest before its endTest, and a failing endTest also needs an earlier startKeyword on that
 * thread. Tests carrying any of the configured non-critical tags are reported as ignored instead
 * of failed. The pass, fail and ignore totals are shared by all threads and reported as build
 * statistics by close().
 */
package com.selvolix.refdata.robot;

import static com.selvolix.refdata.robot.TeamCityUtils.escape;
import static com.selvolix.refdata.robot.TeamCityUtils.report;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Works as a bridge between Robot Framework tests and TeamCity server in order to show test executuion results and
 * verbation on TeamCity.
 */
public class RobotFrameworkTeamCityConnector {
    private final TeamCityReportModule reportModule = new TeamCityReportModule();

    /**
     * The most recently started keyword on this thread; a failing endTest puts its toString into
     * the failure details.
     */
    private ThreadLocal<KeywordInvocation> lastKeywordInvocation = new ThreadLocal<KeywordInvocation>();
    private ThreadLocal<TestInvocation> lastTestInvocation = new ThreadLocal<TestInvocation>();
    /**
     * Each thread gets its own stack, so nested suites close in reverse order and endSuite reports
     * the name of the innermost open suite.
     */
    private ThreadLocal<Stack<TestSuiteInvocation>> lastSuiteStarted = new ThreadLocal<Stack<TestSuiteInvocation>>() {
        @Override
        protected Stack<TestSuiteInvocation> initialValue() {
            return new Stack<TestSuiteInvocation>();
        }
    };

    /**
     * Matched exactly against test tags; entries are not trimmed, so "smoke, slow" gives "smoke"
     * and " slow".
     */
    private final Set<String> nonCriticalTags;

    /**
     * Totals are shared by all threads, counted in the synchronized endTest and read by close().
     */
    private volatile int passedTests;
    private volatile int failedTests;
    private volatile int ignoredTests;
    /**
     * Each ignored test also adds one to exactly one of these two counters, so together they equal
     * ignoredTests.
     */
    private volatile int passedIgnoredTests;
    private volatile int failedIgnoredTests;

    public RobotFrameworkTeamCityConnector(String nonCriticalTags) {
        if (nonCriticalTags == null) {
            throw new RuntimeException("Variable nonCriticalTags must not be null");
        }
        // Splits on commas, for example "smoke,flaky" becomes the set {smoke, flaky}.
        this.nonCriticalTags = new HashSet<String>(Arrays.asList(nonCriticalTags.split(",")));
    }

    public void startSuite(String name, String documentation) {
        reportModule.reportProgressMessage("Started Test Suite '%s'.", name);
        lastSuiteStarted.get().push(new TestSuiteInvocation(name, documentation));
        report("##teamcity[testSuiteStarted name='%s']", escape(name));
    }

    public void endSuite(String status, String errorMessage) {
        // Pops the suite pushed by the matching startSuite on this thread; status and errorMessage
        // do not affect the message.
        report("##teamcity[testSuiteFinished name='%s']", escape(lastSuiteStarted.get().pop().getName()));
    }

    public void startTest(String name, Object documentation, List<String> tags) {
        // Replaces this thread's previous test; its start time later gives the reported duration.
        lastTestInvocation.set(new TestInvocation(name, documentation, tags, System.currentTimeMillis()));
        // no need to escape documentation
        report("##teamcity[testStarted name='%s' captureStandardOutput='false']",
                escape(name)
        );
    }

    /**
     * Synchronized so increments of the shared counters from different threads do not interleave.
     * A test counts as failed only when status equals FAIL, ignoring case; any other value,
     * including null, counts as passed.
     */
    public synchronized void endTest(String status, String errorMessage) {
        final boolean failed = "FAIL".equalsIgnoreCase(status);
        final boolean ignored = ignoreCurrentTest();

        final String escapedName = escape(lastTestInvocation.get().getName());

        if (failed) {
            final String escapedErrorMessage = escape(errorMessage);
            final String escapedDetails = escape(lastKeywordInvocation.get().toString());
            // A non-critical failure is written to the test's stderr and marked testIgnored
            // instead of testFailed.
            if (ignored) {
                report("##teamcity[testStdErr name='%s' out='Non-critical test failed! Error message: %s, keyword: %s']",
                        escapedName, escapedErrorMessage, escapedDetails);
                report(
                        "##teamcity[testIgnored name='%s' message='Non-critical test failed. Error message: %s']",
                        escapedName, escapedErrorMessage);
            } else {
                report("##teamcity[testFailed name='%s' message='%s' details='Failing keyword: %s']",
                        escapedName, escapedErrorMessage, escapedDetails);
            }
        }


        // A failed non-critical test is counted in failedTests, failedIgnoredTests and
        // ignoredTests alike.
        if (failed) {
            failedTests++;
            if (ignored) {
                failedIgnoredTests++;
            }
        } else {
            passedTests++;
            if (ignored) {
                passedIgnoredTests++;
            }
        }

        if (ignored) {
            ignoredTests++;
        }

        // Milliseconds since startTest on this thread; a start of 1000 and a current time of 1250
        // report duration='250'.
        final long elapsedTime = System.currentTimeMillis() - lastTestInvocation.get().getStartTimeInMilliseconds();
        // Sent for every test, including after testFailed or testIgnored, to close the testStarted
        // message.
        report("##teamcity[testFinished name='%s' duration='%s']",
                escapedName, elapsedTime
        );
    }

    public void startKeyword(String name, List<String> attributes) {
        // no need to escape attributes
        lastKeywordInvocation.set(new KeywordInvocation(name, attributes));
    }


    public void close() {
        reportModule.reportBuildStatistic("Passed Robot Tests", passedTests);
        reportModule.reportBuildStatistic("Failed Robot Tests", failedTests);
        reportModule.reportBuildStatistic("Ignored Robot Tests", ignoredTests);
        reportModule.reportBuildStatistic("Failed Ignored Robot Tests", failedIgnoredTests);
        reportModule.reportBuildStatistic("Passed Ignored Robot Tests", passedIgnoredTests);
        // Ignored tests are already counted among the passed or failed ones.
        final int totalTestCount = passedTests + failedTests;
        // For example, 7 passed and 3 failed give 10; ignored tests are not added again.
        reportModule.reportBuildStatistic("Total Robot Tests", totalTestCount);
    }

    /**
     * Returns true at the first tag found in nonCriticalTags; a test with no tags is never
     * ignored.
     */
    private boolean ignoreCurrentTest() {
        final TestInvocation test = lastTestInvocation.get();

        for (String tag : test.getTags()) {
            if (nonCriticalTags.contains(tag)) {
                return true;
            }
        }

        return false;
    }
}

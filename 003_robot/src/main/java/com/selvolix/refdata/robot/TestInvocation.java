/*
 * Holds one started test's name, documentation, tags and start time; the connector stores one per
 * thread in startTest and reads the name, tags and start time back in endTest.
 */
package com.selvolix.refdata.robot;

import java.util.Collections;
import java.util.List;

class TestInvocation {
    private final String name;
    private final Object documentation;
    private final List<String> tags;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set by the connector when the test
     * starts.
     */
    private final long startTimeInMilliseconds;

    public TestInvocation(String name, Object documentation, List<String> tags, long startTimeInMilliseconds) {
        this.name = name;
        this.documentation = documentation;
        // Wraps the caller's list without copying, so later changes to it show through; a null
        // list throws NullPointerException.
        this.tags = Collections.unmodifiableList(tags);
        this.startTimeInMilliseconds = startTimeInMilliseconds;
    }

    public String getName() {
        return name;
    }

    public Object getDocumentation() {
        return documentation;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getStartTimeInMilliseconds() {
        return startTimeInMilliseconds;
    }

    @Override
    public String toString() {
        // Includes all four fields; documentation is rendered through its own toString.
        return "TestInvocation{" +
                "name=" + name +
                ", documentation=" + documentation +
                ", tags=" + tags +
                ", startTimeInMilliseconds=" + startTimeInMilliseconds +
                '}';
    }
}

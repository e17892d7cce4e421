package com.selvolix.refdata.robot;

/**
 * Holds the data of one started suite, whose name is reported when it ends.
 */
class TestSuiteInvocation {
    private final String name;
    private final String documentation;

    public TestSuiteInvocation(String name, String documentation) {
        this.name = name;
        this.documentation = documentation;
    }

    public String getName() {
        return name;
    }
}

package com.selvolix.refdata.robot;

import java.util.List;

/**
 * Holds the data of the last started keyword, named when a test fails.
 */
class KeywordInvocation {
    private final String name;
    private final List<String> attributes;

    public KeywordInvocation(String name, List<String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "KeywordInvocation{" +
                "name=" + name +
                ", attributes=" + attributes +
                '}';
    }
}

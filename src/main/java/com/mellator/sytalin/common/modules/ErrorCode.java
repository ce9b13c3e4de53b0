/*
 * Wraps one description string, fixed at construction and only readable afterwards.
 */
package com.mellator.sytalin.common.modules;

public class ErrorCode {

    private final String description;

    public ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

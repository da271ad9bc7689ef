/*
 * Supplies the debug flag that ExApplication checks before enabling router debugging.
 */
package com.raldaren.module_basic.app;

public interface BuglySet {
    boolean isDebug();
}

/*
 * Stand-in for the build tool's hot-swap runtime (com.android.tools.fd.runtime), which no registry
 * serves: thrown when a dispatch names no known member.
 */
package com.android.tools.fd.runtime;

public class InstantReloadException extends Exception {
    public InstantReloadException(String message) {
        super(message);
    }
}

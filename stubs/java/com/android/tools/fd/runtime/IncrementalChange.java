/*
 * Stand-in for the build tool's hot-swap runtime (com.android.tools.fd.runtime), which no registry
 * serves: the type that the project's pulltorefresh BuildConfig and ViewCompat dispatch through.
 * Nothing installs one here, so those classes run their own bodies.
 */
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String name, Object... args);
}

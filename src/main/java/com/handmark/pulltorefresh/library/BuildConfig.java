package com.handmark.pulltorefresh.library;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.handmark.pulltorefresh.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;
  public static final long serialVersionUID = 0L;

  public BuildConfig() {
    this.initDefault();
  }

  BuildConfig(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    this.initFromArgs(args, marker);
  }

  /**
   * Information about this build.
   */
  public static final boolean DEBUG = false;

  public static Object access$super(final BuildConfig config, final String name, final Object... args) {
    try {
      Object result;
      switch (name.hashCode()) {
        case -2128160755:
          result = config.super$toString();
          break;
        case -1554832987:
          config.super$finalize();
          result = null;
          break;
        case -1021472056:
          config.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          config.super$wait();
          result = null;
          break;
        case 1814730534: {
          boolean equals = config.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
        case 2025021518:
          result = config.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/BuildConfig"));
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void initDefault() {
    final IncrementalChange $change = BuildConfig.$change;
    if ($change != null) {
      final java.lang.Object[] args = ((java.lang.Object[])$change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;", null, new java.lang.Object[0]));
      final java.lang.Object[] bodyArgs = ((java.lang.Object[])args[0]);
      initFromArgs(args, null);
      bodyArgs[0] = this;
      $change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/BuildConfig;[Ljava/lang/Object;)V", bodyArgs);
    } else {
    }
  }

  private void initFromArgs(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    try {
      final String name = (java.lang.String)args[1];
      switch(name.hashCode()) {
        case -1968665286:
          break;
        case 781568490:
          initDefault();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/BuildConfig"));
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  private String super$toString() {
    return super.toString();
  }

  private void super$finalize() throws Throwable {
    super.finalize();
  }

  private void super$wait(final long timeout) throws InterruptedException {
    super.wait(timeout);
  }

  private void super$wait() throws InterruptedException {
    super.wait();
  }

  private boolean super$equals(final Object other) {
    return super.equals(other);
  }

  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}

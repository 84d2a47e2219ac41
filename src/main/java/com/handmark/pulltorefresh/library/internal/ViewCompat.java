/*
 * Wraps three View calls (running an action on the next animation step, setting a background
 * drawable, and setting a layer type) so that callers get the newest form the running platform
 * offers. The outer static methods test Build.VERSION.SDK_INT and then either delegate to the
 * nested SDK16 or SDK11 class or fall back to an older call. Every method and constructor first
 * reads its own class's static $change field. When that field is non-null, the call goes to
 * IncrementalChange._access$dispatch with a signature string instead of running its body.
 * access$super, initFromArgs and rethrow$ back that dispatch path.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class ViewCompat {
  /**
   * Volatile, so a value stored by another thread is seen by the next read. Each method copies it
   * into a local once, so the null test and the dispatch use the same object. While it is null,
   * every method runs its own body.
   */
  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;
  public static final long serialVersionUID = 0L;

  /**
   * Holds the API 11 call. It is reached from the outer setLayerType only after that method's
   * version check, and TargetApi tells lint that the call is meant for that level.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static class SDK11 {
  /**
   * Passes this class's own $change, not the outer class's: each nested class keeps a separate
   * field.
   */
  public SDK11() {
      $init($change);
    }

  /**
   * Constructor taking the dispatcher's argument array; it skips the $change check and goes
   * straight to initFromArgs.
   */
  SDK11(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
      initFromArgs(args, marker);
    }

  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;
  public static final long serialVersionUID = 0L;

  /**
   * When a dispatcher is present, it first asks for the constructor arguments, then lets
   * initFromArgs pick a path from them, and finally hands the new instance to the dispatched
   * constructor body. With no dispatcher nothing happens.
   */
  private void $init(final com.android.tools.fd.runtime.IncrementalChange $change) {
    if ($change != null) {
      final java.lang.Object[] args = ((java.lang.Object[])$change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK11;[Ljava/lang/Object;)Ljava/lang/Object;", null, new java.lang.Object[0]));
      // args[0] must be an Object array. Its first slot is overwritten with this only after
      // initFromArgs returns, so the body dispatch receives the finished instance.
      final java.lang.Object[] bodyArgs = ((java.lang.Object[])args[0]);
      initFromArgs(args, null);
      bodyArgs[0] = this;
      $change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK11;[Ljava/lang/Object;)V", bodyArgs);
    } else {
    }
  }

  /**
   * Reads args[1] as a name and switches on its hash code. One known hash does nothing, a second
   * re-runs $init, and any other throws.
   */
  private void initFromArgs(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    try {
      final String name = (java.lang.String)args[1];
      switch(name.hashCode()) {
        case -1968665286:
          break;
        case -968183159:
          // Re-enters $init with this class's field, so a dispatcher that is still non-null starts
          // the args-then-body sequence again.
          $init(SDK11.$change);
          break;
        default:
          // The message carries the unmatched name, its hash code and this class's path, which
          // makes a mismatch traceable.
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK11"));
      }
    } catch (Throwable undeclared$) {
      // Any Throwable, checked or not, leaves through rethrow$ unchanged rather than wrapped.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Passes a null Paint to View.setLayerType. The outer setLayerType calls this only when SDK_INT
   * is at least 11.
   */
  public static void setLayerType(final View view, final int layerType) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.SDK11.$change;
    if ($change != null) {
      $change._access$dispatch("setLayerType.(Landroid/view/View;I)V", view, new java.lang.Integer(layerType));
    } else {
      view.setLayerType(layerType, null);
    }
  }

  /**
   * Lets the dispatcher call Object's own methods on an SDK11 instance by name. The name's hash
   * code picks the method, void methods yield null, equals is boxed as a Boolean, and an unknown
   * name throws InstantReloadException.
   */
  public static Object access$super(final SDK11 sdk, final String name, final Object... args) {
    try {
      Object result;
      switch (name.hashCode()) {
        case -2128160755:
          result = sdk.super$toString();
          break;
        case -1554832987:
          sdk.super$finalize();
          result = null;
          break;
        case -1021472056:
          // args[0] only has to be a Number; its long value is taken, so an Integer or a Long both
          // work.
          sdk.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          sdk.super$wait();
          result = null;
          break;
        case 1814730534: {
          boolean equals = sdk.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
        case 2025021518:
          result = sdk.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK11"));
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * T is erased at run time, so the cast checks nothing and the original Throwable is thrown as
   * is, even a checked one. The RuntimeException return type only lets callers write throw
   * rethrow$(...); no value is ever returned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Each super$ helper exposes Object's implementation to access$super, which cannot call super on
   * another instance.
   */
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

  /**
   * Holds the two API 16 calls. They are reached from the outer postOnAnimation and setBackground
   * only after their version checks.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static class SDK16 {
  public SDK16() {
      $init($change);
    }

  SDK16(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
      initFromArgs(args, marker);
    }

  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;
  public static final long serialVersionUID = 0L;

  private void $init(final com.android.tools.fd.runtime.IncrementalChange $change) {
    if ($change != null) {
      final java.lang.Object[] args = ((java.lang.Object[])$change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK16;[Ljava/lang/Object;)Ljava/lang/Object;", null, new java.lang.Object[0]));
      final java.lang.Object[] bodyArgs = ((java.lang.Object[])args[0]);
      initFromArgs(args, null);
      bodyArgs[0] = this;
      $change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK16;[Ljava/lang/Object;)V", bodyArgs);
    } else {
    }
  }

  private void initFromArgs(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    try {
      final String name = (java.lang.String)args[1];
      switch(name.hashCode()) {
        case -1968665286:
          break;
        case -963565554:
          $init(SDK16.$change);
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK16"));
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Queues the action for the view's next animation frame rather than running it at once.
   */
  public static void postOnAnimation(final View view, final Runnable action) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.SDK16.$change;
    if ($change != null) {
      $change._access$dispatch("postOnAnimation.(Landroid/view/View;Ljava/lang/Runnable;)V", view, action);
    } else {
      view.postOnAnimation(action);
    }
  }

  /**
   * Hands the drawable, null included, straight to View.setBackground.
   */
  public static void setBackground(final View view, final Drawable background) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.SDK16.$change;
    if ($change != null) {
      $change._access$dispatch("setBackground.(Landroid/view/View;Landroid/graphics/drawable/Drawable;)V", view, background);
    } else {
      view.setBackground(background);
    }
  }

  /**
   * Same name-to-Object routing as SDK11.access$super, but against an SDK16 instance.
   */
  public static Object access$super(final SDK16 sdk, final String name, final Object... args) {
    try {
      Object result;
      switch (name.hashCode()) {
        case -2128160755:
          result = sdk.super$toString();
          break;
        case -1554832987:
          sdk.super$finalize();
          result = null;
          break;
        case -1021472056:
          sdk.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          sdk.super$wait();
          result = null;
          break;
        case 1814730534: {
          boolean equals = sdk.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
        case 2025021518:
          result = sdk.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK16"));
      }
      return result;
    } catch (Throwable undeclared$) {
      // Errors from any branch, including the unknown-name exception, pass through rethrow$
      // unwrapped.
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

  /**
   * At 16 and above this delegates to SDK16. Below that it posts the action with a fixed 16
   * millisecond delay through postDelayed, so the action still runs on the view's message queue,
   * but on a timer instead of at the next frame.
   */
  public static void postOnAnimation(final View view, final Runnable action) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.$change;
    if ($change != null) {
      $change._access$dispatch("postOnAnimation.(Landroid/view/View;Ljava/lang/Runnable;)V", view, action);
    } else {
      if (Build.VERSION.SDK_INT >= 16) {
        SDK16.postOnAnimation(view, action);
      } else {
        view.postDelayed(action, 16);
      }
    }
  }

  /**
   * At 16 and above this goes through SDK16.setBackground; below that it uses the older
   * setBackgroundDrawable. Both paths receive the same drawable.
   */
  public static void setBackground(final View view, final Drawable background) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.$change;
    if ($change != null) {
      $change._access$dispatch("setBackground.(Landroid/view/View;Landroid/graphics/drawable/Drawable;)V", view, background);
    } else {
      if (Build.VERSION.SDK_INT >= 16) {
        SDK16.setBackground(view, background);
      } else {
        view.setBackgroundDrawable(background);
      }
    }
  }

  /**
   * Below API 11 neither branch runs and the call silently does nothing, so callers cannot rely on
   * the layer type being set. For example, at SDK_INT 10 nothing happens; at 11 it reaches
   * SDK11.setLayerType.
   */
  public static void setLayerType(final View view, final int layerType) {
    final com.android.tools.fd.runtime.IncrementalChange $change = com.handmark.pulltorefresh.library.internal.ViewCompat.$change;
    if ($change != null) {
      $change._access$dispatch("setLayerType.(Landroid/view/View;I)V", view, new java.lang.Integer(layerType));
    } else {
      if (Build.VERSION.SDK_INT >= 11) {
        SDK11.setLayerType(view, layerType);
      }
    }
  }

  /**
   * The class has no instance state; construction only runs the dispatch check against
   * ViewCompat.$change.
   */
  public ViewCompat() {
    $init($change);
  }

  ViewCompat(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    initFromArgs(args, marker);
  }

  /**
   * Routes dispatcher calls by name to Object's methods on a ViewCompat instance, with the same
   * cases and results as the nested classes' versions.
   */
  public static Object access$super(final ViewCompat compat, final String name, final Object... args) {
    try {
      Object result;
      switch (name.hashCode()) {
        case -2128160755:
          result = compat.super$toString();
          break;
        case -1554832987:
          compat.super$finalize();
          result = null;
          break;
        case -1021472056:
          compat.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          compat.super$wait();
          result = null;
          break;
        case 1814730534: {
          boolean equals = compat.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
        case 2025021518:
          result = compat.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat"));
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Mirrors the nested $init: the dispatcher supplies args, initFromArgs chooses a path, then the
   * body dispatch gets this in bodyArgs[0].
   */
  private void $init(final com.android.tools.fd.runtime.IncrementalChange $change) {
    if ($change != null) {
      final java.lang.Object[] args = ((java.lang.Object[])$change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat;[Ljava/lang/Object;)Ljava/lang/Object;", null, new java.lang.Object[0]));
      final java.lang.Object[] bodyArgs = ((java.lang.Object[])args[0]);
      initFromArgs(args, null);
      bodyArgs[0] = this;
      $change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat;[Ljava/lang/Object;)V", bodyArgs);
    } else {
    }
  }

  /**
   * Same three-way choice as in the nested classes, but the re-entry case reads
   * ViewCompat.$change.
   */
  private void initFromArgs(final java.lang.Object[] args, final com.android.tools.fd.runtime.InstantReloadException marker) {
    try {
      final String name = (java.lang.String)args[1];
      switch(name.hashCode()) {
        case -1968665286:
          break;
        case -1298059149:
          $init(ViewCompat.$change);
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              name, Integer.valueOf(name.hashCode()), "com/handmark/pulltorefresh/library/internal/ViewCompat"));
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Throws the given Throwable unchanged; the declared return type exists only so call sites
   * compile as throw statements.
   */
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

  /**
   * Object's equals compares references, so this is true only for the same instance.
   */
  private boolean super$equals(final Object other) {
    return super.equals(other);
  }

  /**
   * ViewCompat does not implement Cloneable, so Object.clone throws CloneNotSupportedException
   * here, which then leaves through rethrow$.
   */
  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}

// Stand-in for the framework interface com.android.internal.util.Predicate, which Fresco 1.5.0
// uses and which newer Android versions (the API level Robolectric runs here) no longer hold.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}

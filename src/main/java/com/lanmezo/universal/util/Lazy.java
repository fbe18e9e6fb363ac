package com.lanmezo.universal.util;

/**
 * A value that is read from its store on first access and written back on every set.
 */
public interface Lazy<T> {
    T get();

    void set(T value);
}

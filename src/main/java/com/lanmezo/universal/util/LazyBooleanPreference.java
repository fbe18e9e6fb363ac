package com.lanmezo.universal.util;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A boolean kept in SharedPreferences under one key. Null is stored as false, so both mean off.
 */
public class LazyBooleanPreference implements Lazy<Boolean> {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;
    private Boolean value;

    public LazyBooleanPreference(@NonNull SharedPreferences preferences, @NonNull String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public synchronized Boolean get() {
        if (value == null) value = preferences.getBoolean(key, defaultValue);
        return value;
    }

    @Override
    public synchronized void set(@Nullable Boolean value) {
        this.value = Boolean.TRUE.equals(value);
        preferences.edit().putBoolean(key, this.value).apply();
    }

    /**
     * Runs set with the stored value, so a subclass's side effect takes effect now.
     */
    @NonNull
    public LazyBooleanPreference apply() {
        set(get());
        return this;
    }
}

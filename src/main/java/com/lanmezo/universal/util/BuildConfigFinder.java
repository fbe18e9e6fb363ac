package com.lanmezo.universal.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads the static fields of {@code <package>.BuildConfig} by reflection.
 */
public final class BuildConfigFinder {
    private final String className;
    private final ClassLoader classLoader;

    public BuildConfigFinder(@NonNull String packageName) {
        this(packageName, BuildConfigFinder.class.getClassLoader());
    }

    /**
     * The app's BuildConfig: the context's package, loaded by the class loader of the given class.
     */
    public BuildConfigFinder(@NonNull Context context, @NonNull Class<?> anchor) {
        this(context.getPackageName(), anchor.getClassLoader());
    }

    private BuildConfigFinder(String packageName, ClassLoader classLoader) {
        this.className = packageName + ".BuildConfig";
        this.classLoader = classLoader;
    }

    /**
     * Null when the class or the field is missing.
     */
    @Nullable
    public Object find(@NonNull String field) {
        try {
            return Class.forName(className, true, classLoader).getField(field).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

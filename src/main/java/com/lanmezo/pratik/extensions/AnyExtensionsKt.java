/*
 * Serializes any object to JSON through a Gson instance built on each call; the flags add
 * indentation and keep null fields, which Gson leaves out by default.
 */
package com.lanmezo.pratik.extensions;

import com.google.gson.GsonBuilder;

public final class AnyExtensionsKt {
    private AnyExtensionsKt() {
    }

    public static String toJson(Object any, boolean prettyPrinting, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create().toJson(any);
    }
}

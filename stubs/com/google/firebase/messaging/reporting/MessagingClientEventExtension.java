// Stand-in for Firebase's MessagingClientEventExtension: holds an event's encoded text.
package com.google.firebase.messaging.reporting;

import java.nio.charset.StandardCharsets;

public class MessagingClientEventExtension {
    public final String event;

    public MessagingClientEventExtension(String event) {
        this.event = event;
    }

    public byte[] toByteArray() {
        return event.getBytes(StandardCharsets.UTF_8);
    }
}

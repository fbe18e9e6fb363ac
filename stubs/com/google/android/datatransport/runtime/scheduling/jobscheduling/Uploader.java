// Stand-in for Google datatransport's Uploader: cleans up its event store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    public static Object i(Uploader uploader) {
        return uploader.eventStore.cleanUp();
    }
}

// Stand-in for Google datatransport's WorkInitializer: counts schedulings.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    public int scheduled;

    public static Object a(WorkInitializer initializer) {
        initializer.scheduled++;
        return null;
    }
}

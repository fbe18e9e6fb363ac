// Stand-in for Google datatransport's AlarmManagerSchedulerBroadcastReceiver: counts alarms.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int received;

    public static void a() {
        received++;
    }
}

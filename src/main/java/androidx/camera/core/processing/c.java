/*
 * A Runnable that holds only an id and calls one of three argument-free static methods. Because
 * there is no other state, two instances with the same id behave the same.
 */
package androidx.camera.core.processing;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.lanmezo.extras.debug.LogcatRecorder;

public final class c implements Runnable {
    // Selects which task this instance runs.
    public final int a;

    public c(int id) {
        this.a = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.d();
                return;
            case 1:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            // Every id other than 0 and 1 runs LogcatRecorder.clearOldRecordNow.
            default:
                LogcatRecorder.clearOldRecordNow();
                return;
        }
    }
}

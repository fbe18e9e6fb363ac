// Stand-in for Firebase's FcmBroadcastProcessor: its continuations hand on the task's result.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    public static Object b(Task task) {
        return task.getResult();
    }

    public static Object c(Task task) {
        return task.getResult();
    }
}

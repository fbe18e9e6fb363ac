/*
 * Static helpers that each make one platform setter call on the notification style, notification
 * builder, action builder or audio-record builder passed in. The builder that the setter returns
 * for chaining is dropped. No state is kept, so the helpers can be called in any order.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.AudioRecord;

public final class a {

    public static void k(Notification.BigPictureStyle style, Icon bigPicture) {
        style.bigPicture(bigPicture);
    }

    public static void l(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }

    public static void m(Notification.BigPictureStyle style, boolean showWhenCollapsed) {
        style.showBigPictureWhenCollapsed(showWhenCollapsed);
    }

    /**
     * The behavior value is passed through unchecked; the platform expects one of the Notification
     * FOREGROUND_SERVICE_* constants.
     */
    public static void n(Notification.Builder builder, int behavior) {
        builder.setForegroundServiceBehavior(behavior);
    }

    /**
     * The context is handed to the builder unchanged.
     */
    public static void o(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void j(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}

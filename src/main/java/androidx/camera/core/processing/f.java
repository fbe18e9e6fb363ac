/*
 * One stateless object that can stand in for a supplier, an interpolator, a version extractor, a
 * task continuation, a transformer and an Rx predicate. Only the id is stored. extract,
 * getInterpolation, test and then each read it with their own id range, while apply and get ignore
 * it. The same id can select different branches in different methods, so the creator must choose
 * the id for the interface the instance will be used as.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.util.Supplier;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep;
import com.lanmezo.universal.scenario.steps.FetchReferenceStep;

import io.reactivex.rxjava3.functions.Predicate;

public final class f implements Supplier, Interpolator, LibraryVersionComponent.VersionExtractor, Continuation, Transformer, Predicate {
    // Selects which function this instance forwards to.
    public final int a;

    public f(int id) {
        this.a = id;
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object value) {
        // The value must be a MessagingClientEventExtension; its toByteArray bytes are returned,
        // and any other type throws ClassCastException.
        return ((MessagingClientEventExtension) value).toByteArray();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object value) {
        // Ids 8, 9 and 10 are explicit; any other id, 11 included, uses FirebaseCommonRegistrar.a.
        // Each branch expects the value to be a Context.
        switch (this.a) {
            case 8:
                return FirebaseCommonRegistrar.b((Context) value);
            case 9:
                return FirebaseCommonRegistrar.c((Context) value);
            case 10:
                return FirebaseCommonRegistrar.d((Context) value);
            default:
                return FirebaseCommonRegistrar.a((Context) value);
        }
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        // Builds a new DefaultSurfaceProcessor on every call; nothing is cached and the id is
        // ignored.
        return new DefaultSurfaceProcessor();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        // Ids 1 to 6 are explicit. Id 0 and the ids used by the other methods fall to
        // Transition interpolator 0.
        switch (this.a) {
            // Each explicit case passes its own id as the interpolator type with no custom string;
            // for example, id 3 yields Transition.getInterpolator(3, null).
            case 1:
                return Transition.getInterpolator(1, null).getInterpolation(fraction);
            case 2:
                return Transition.getInterpolator(2, null).getInterpolation(fraction);
            case 3:
                return Transition.getInterpolator(3, null).getInterpolation(fraction);
            case 4:
                return Transition.getInterpolator(4, null).getInterpolation(fraction);
            case 5:
                return Transition.getInterpolator(5, null).getInterpolation(fraction);
            case 6:
                return Transition.getInterpolator(6, null).getInterpolation(fraction);
            default:
                return Transition.getInterpolator(0, null).getInterpolation(fraction);
        }
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object value) {
        // Id 0 checks through AgentUsecaseStep, and every other id through FetchReferenceStep. The
        // value is cast to Boolean, so a non-Boolean emission throws.
        switch (this.a) {
            case 0:
                return AgentUsecaseStep.checkResult((Boolean) value);
            default:
                return FetchReferenceStep.checkResult((Boolean) value);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Id 12 hands the task to FcmBroadcastProcessor.b, and every other id to
        // FcmBroadcastProcessor.c. The task is passed unchanged and the result returned as the
        // continuation's value.
        switch (this.a) {
            case 12:
                return FcmBroadcastProcessor.b(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}

/*
 * One object that stands in for many single-method callback interfaces, so one class can serve as
 * a future resolver, an interpolator, a content-commit listener, a fragment-result listener, a
 * critical section, an activity-result callback, a player-bar callback or a preference-click
 * listener. The id in a picks a branch only in attachCompleter, execute and onPreferenceClick. The
 * other callbacks ignore it. Ids overlap across interfaces: id 0 means one branch as a resolver
 * and another as a preference listener. The creator must pair each id with the interface the
 * instance is registered as, and with a target of the type that branch casts to.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.Preference;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.lanmezo.extras.debug.DeveloperOptionsActivity;
import com.lanmezo.mediacapture.presenter.MediaCaptureLifecycleObserver;
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper;
import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapperImpl;
import com.lanmezo.videoplayer.view.VideoPlayerBar;

import kotlin.jvm.functions.Function2;

public final class a implements CallbackToFutureAdapter.Resolver, Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, SynchronizationGuard.CriticalSection, ActivityResultCallback, VideoPlayerBar.VisibilityCallback, Preference.OnPreferenceClickListener {
    // Selects which callback this instance forwards to.
    public final int a;
    /**
     * The single target; each branch casts it to the type it needs, so a target of the wrong type
     * throws ClassCastException only when the callback fires, not at construction.
     */
    public final Object b;

    /**
     * The arguments arrive as target then id but are stored as a = id and b = target.
     */
    public a(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ids 0 to 4 are explicit; any other id goes to AudioSource.b. For example, id 4 hands b
        // as a ListenableFuture, together with the completer, to Futures.a. The returned object
        // becomes the resolver's result for CallbackToFutureAdapter.
        switch (this.a) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.b, completer);
            case 1:
                return CameraRepository.a((CameraRepository) this.b, completer);
            case 2:
                return DeferrableSurface.b((DeferrableSurface) this.b, completer);
            case 3:
                return LiveDataObservable.d((LiveDataObservable) this.b, completer);
            case 4:
                return Futures.a((ListenableFuture) this.b, completer);
            default:
                return AudioSource.b((AudioSource) this.b, completer);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Ids 9, 10 and 11 are explicit; any other id, 0 included, casts b to WorkInitializer. An
        // instance built for another interface must therefore never be used as a critical section.
        switch (this.a) {
            case 9:
                return ((ClientHealthMetricsStore) this.b).loadClientMetrics();
            case 10:
                return ((EventStore) this.b).cleanUp();
            case 11:
                return Uploader.i((Uploader) this.b);
            default:
                return WorkInitializer.a((WorkInitializer) this.b);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        // The id is ignored; b must be a String, which is passed with type -1 as the custom easing
        // string. The interpolator is looked up again on every call rather than kept.
        return Transition.getInterpolator(-1, (String) this.b).getInterpolation(fraction);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The activity result is cast to Uri, so any other result type throws; a null result
        // passes through as null.
        MediaCaptureLifecycleObserver.onCaptureResult((MediaCaptureLifecycleObserver) this.b, (Uri) result);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // Wraps the committed content as a ClipData: the description taken from the content info
        // and one item holding its content URI.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(),
                new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // Tags the payload as coming from an input method and carries over the link URI and the
        // extras bundle given by the caller.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // performReceiveContent returns whatever part of the payload was not consumed. Null means
        // the view took all of it, so true reports the commit as handled.
        return ViewCompat.performReceiveContent((View) this.b, payload) == null;
    }

    /**
     * The id is ignored; b must be a Kotlin Function2, which receives the request key and bundle
     * in that order; its return value is dropped.
     */
    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ((Function2) this.b).invoke(requestKey, bundle);
    }

    @Override // com.lanmezo.videoplayer.view.VideoPlayerBar.VisibilityCallback
    public final void onPlayerBarShown() {
        // The id is ignored; b must be the wrapper's VisibilityCallback.
        VideoPlayerWrapperImpl.notifyPlayerBarShown((VideoPlayerWrapper.VisibilityCallback) this.b);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 and 1 cast b to an AgentFragment; any other id expects b to be a Context and calls
        // the DebugFragment handler. The handler's boolean is returned as the click's consumed
        // flag.
        switch (this.a) {
            case 0:
                return DeveloperOptionsActivity.AgentFragment.handlePreferenceClick((DeveloperOptionsActivity.AgentFragment) this.b, preference);
            case 1:
                return DeveloperOptionsActivity.AgentFragment.handleOtherPreferenceClick((DeveloperOptionsActivity.AgentFragment) this.b, preference);
            default:
                return DeveloperOptionsActivity.DebugFragment.handleDebugPreferenceClick((Context) this.b, preference);
        }
    }
}

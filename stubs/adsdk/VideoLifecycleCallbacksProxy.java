package adsdk;

import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;

/**
 * Stand-in for the Mobile Ads SDK's proxy that passes each video event on to the callbacks.
 */
public final class VideoLifecycleCallbacksProxy {
    private final VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacksProxy(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void a() {
        callbacks.a();
    }

    public void b() {
        callbacks.b();
    }

    public void c() {
        callbacks.c();
    }
}

package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.concurrent.GuardedBy;

import adlog.AdLog;
import adsdk.RemoteVideoController;
import adsdk.VideoLifecycleCallbacksProxy;

/**
 * Callbacks set before a controller exists are kept and forwarded once b supplies a controller.
 * All reads and writes of remoteController and callbacks happen under lock.
 */
public final class VideoController {

    /**
     * Hooks for video lifecycle events; each does nothing unless overridden.
     */
    public static abstract class VideoLifecycleCallbacks {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    @GuardedBy("lock")
    public RemoteVideoController remoteController;

    public final Object lock;

    @GuardedBy("lock")
    public VideoLifecycleCallbacks callbacks;

    public VideoController() {
        super();
        this.lock = new Object();
    }

    /**
     * Sets the lifecycle callbacks for the video events.
     *
     * @param videoLifecycleCallbacks The object that is notified for the video events.
     */
    public void setVideoLifecycleCallbacks(@RecentlyNonNull final VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.callbacks = videoLifecycleCallbacks;
            final RemoteVideoController controller = this.remoteController;
            // Without a controller the callbacks are only stored; b forwards them later.
            if (controller != null) {
                try {
                    // Each call wraps the callbacks in a new proxy.
                    controller.setLifecycleCallbacks(new VideoLifecycleCallbacksProxy(videoLifecycleCallbacks));
                } catch (final RemoteException ex) {
                    // A RemoteException is logged and dropped, and the callbacks stay set.
                    AdLog.logException("Unable to call setVideoLifecycleCallbacks on video controller.", ex);
                }
                return;
            }
        }
    }

    /**
     * Sets the controller this object talks to and passes on any callbacks already set.
     *
     * @param controller The object to communicate with the video's actual controller.
     */
    public final void b(final RemoteVideoController controller) {
        synchronized (this.lock) {
            this.remoteController = controller;
            if (this.callbacks != null) {
                // Java monitors are reentrant, so this nested synchronized call on the same lock
                // cannot deadlock.
                this.setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}

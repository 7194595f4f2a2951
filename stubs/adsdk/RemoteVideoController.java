package adsdk;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK's remote video controller, which the SDK hands in.
 */
public interface RemoteVideoController {
    void setLifecycleCallbacks(VideoLifecycleCallbacksProxy callbacks) throws RemoteException;
}

package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = LogManager.tagWithPrefix("WorkerFactory");

    /**
     * Returns null when the class can't be loaded or isn't a ListenableWorker. It also returns
     * null when no (Context, WorkerParameters) constructor succeeds. Both failures are logged, not
     * thrown.
     */
    public final ListenableWorker instantiateWorker(Context context, String str, WorkerParameters workerParameters) {
        Class cls;
        ListenableWorker listenableWorker;
        try {
            cls = Class.forName(str).asSubclass(ListenableWorker.class);
        } catch (Throwable th) {
            LogManager.get().error(TAG, "Invalid class: " + str, th);
            cls = null;
        }
        listenableWorker = null;
        if (cls != null) {
            try {
                ListenableWorker listenableWorker2 = (ListenableWorker) cls.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
                listenableWorker = listenableWorker2;
            } catch (Throwable th2) {
                LogManager.get().error(TAG, "Could not instantiate " + str, th2);
            }
        }
        // A worker that reports isUsed is rejected, so each call must yield a new instance.
        if (listenableWorker == null || !listenableWorker.isUsed()) {
            return listenableWorker;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", getClass().getName(), str));
    }
}

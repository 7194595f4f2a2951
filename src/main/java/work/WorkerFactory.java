/*
 * Creates a worker by reflection from its class name, calling a constructor that takes a Context
 * and WorkerParameters. A failed lookup or construction is logged and returns null instead of
 * throwing. A worker that reports it was already used is rejected with IllegalStateException, so
 * each call must produce a new instance.
 */
package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = LogManager.tagWithPrefix("WorkerFactory");

    public final ListenableWorker instantiateWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Class<? extends ListenableWorker> workerClass;
        ListenableWorker listenableWorker;
        try {
            // asSubclass fails for a class that does not extend ListenableWorker; that case is
            // logged and handled like a missing class.
            workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            LogManager.get().error(TAG, "Invalid class: " + workerClassName, throwable);
            workerClass = null;
        }
        listenableWorker = null;
        if (workerClass != null) {
            try {
                // Only a declared (Context, WorkerParameters) constructor is tried. A worker
                // without one is logged, and null is returned.
                listenableWorker = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            } catch (Throwable throwable) {
                LogManager.get().error(TAG, "Could not instantiate " + workerClassName, throwable);
            }
        }
        if (listenableWorker == null || !listenableWorker.isUsed()) {
            return listenableWorker;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", getClass().getName(), workerClassName));
    }
}

/*
 * Tests, under Robolectric, four things: how one-time requests are built and enqueued, how workers
 * are created by class name, which logger is picked for the running VM, and how a coroutine Job is
 * exposed as a future. TestWorker and UsedWorker return futures that are never set. UsedWorker
 * marks itself used while it is being constructed, so the factory can be seen refusing it.
 */
package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import futures.SettableFuture
import internal.AndroidLogger
import internal.JvmLogger
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import taskexec.TaskExecutor
import workimpl.WorkManagerImpl
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.logging.Handler
import java.util.logging.LogRecord

class TestWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
    override fun startWork() = SettableFuture<Result>()
}

class UsedWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
    init {
        // Runs inside the constructor, so the worker is already used when the factory gets it
        // back, which makes instantiateWorker throw IllegalStateException.
        setUsed()
    }

    override fun startWork() = SettableFuture<Result>()
}

@RunWith(RobolectricTestRunner::class)
class WorkTest {
    @Test
    fun enqueueRecordsTheWorkOnTheManagerAndCompletesTheOperation() {
        // The executor runs each task at once on the calling thread, so enqueue has finished its
        // work before it returns and the operation can be checked without waiting.
        val manager = WorkManagerImpl(TaskExecutor { it.run() })
        val request = OneTimeWorkRequest.Builder(TestWorker::class.java).build()
        val operation = manager.enqueue(request)
        assertTrue(operation.isDone)
        assertNull(operation.get())
        assertEquals(listOf(request.workSpec), manager.workSpecs)
    }

    @Test
    fun eachBuildGetsItsOwnIdAndSpec() {
        val builder = OneTimeWorkRequest.Builder(TestWorker::class.java)
        val first = builder.build()
        // Building twice from one builder must give a fresh id and a separate WorkSpec each time,
        // so changing one request cannot change the other.
        val second = builder.build()
        assertNotEquals(first.id, second.id)
        assertEquals(second.stringId, second.workSpec.id)
        assertNotSame(first.workSpec, second.workSpec)
        assertEquals(TestWorker::class.java.name, second.workSpec.workerClassName)
        assertEquals(setOf(TestWorker::class.java.name), second.tags)
    }

    @Test
    fun expeditedWorkThatIsDelayedOrNeedsChargingIsRefused() {
        val builder = OneTimeWorkRequest.Builder(TestWorker::class.java)
        builder.workSpec.expedited = true
        builder.workSpec.initialDelay = 10
        assertEquals("Expedited jobs cannot be delayed",
            assertThrows(IllegalArgumentException::class.java) { builder.build() }.message)
        // Initial delay is still 10 here, yet the constraint message is expected, so the
        // constraint check must run before the delay check.
        builder.workSpec.constraints.requiresCharging = true
        assertEquals("Expedited jobs only support network and storage constraints",
            assertThrows(IllegalArgumentException::class.java) { builder.build() }.message)
    }

    @Test
    fun workerFactoryBuildsNewWorkersOnly() {
        val factory = object : WorkerFactory() {}
        val context = RuntimeEnvironment.getApplication()
        // Workers here read none of their parameters.
        val parameters = WorkerParameters::class.java.constructors.single().newInstance(
            UUID.randomUUID(), null, emptyList<String>(), null, 0, 0, null, null, null, null, null) as WorkerParameters
        assertTrue(factory.instantiateWorker(context, TestWorker::class.java.name, parameters) is TestWorker)
        // An unknown class name gives null rather than an exception, and the failure is logged
        // under the WM-WorkerFactory tag.
        assertNull(factory.instantiateWorker(context, "work.Missing", parameters))
        assertEquals("Invalid class: work.Missing", ShadowLog.getLogsForTag("WM-WorkerFactory").single().msg)
        assertThrows(IllegalStateException::class.java) {
            factory.instantiateWorker(context, UsedWorker::class.java.name, parameters)
        }
    }

    @Test
    fun loggerForClassLogsUnderItsSimpleName() {
        val records = mutableListOf<String>()
        java.util.logging.Logger.getLogger("WorkTest").addHandler(object : Handler() {
            override fun publish(record: LogRecord) { records.add(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        // On the plain JVM, createForClass gives a JvmLogger that writes through java.util.logging
        // under the class's simple name, which the handler above captures.
        val jvm = Logger.createForClass(WorkTest::class.java)
        jvm.log("on the JVM")
        assertTrue(jvm is JvmLogger)
        assertEquals(listOf("on the JVM"), records)

        val vm = System.getProperty("java.vm.name")
        // A VM name of Dalvik makes createForClass choose AndroidLogger, which logs to the Android
        // log with the simple name as tag.
        System.setProperty("java.vm.name", "Dalvik")
        try {
            val android = Logger.createForClass(WorkTest::class.java)
            android.log("on Android")
            assertTrue(android is AndroidLogger)
            assertEquals("on Android", ShadowLog.getLogsForTag("WorkTest").single().msg)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    @Test
    fun jobFutureKeepsItsFutureAndShowsTheJobsOutcome() {
        val underlying = SettableFuture<Any>()
        val done = JobFuture<Any>(Job(), underlying, 0)
        assertSame(underlying, done.underlying)
        var listened = false
        done.addListener({ listened = true }) { it.run() }
        // The job is still active, so a short timed get throws TimeoutException.
        assertThrows(TimeoutException::class.java) { done.get(1, TimeUnit.MILLISECONDS) }
        underlying.set("result")
        (done.job as kotlinx.coroutines.CompletableJob).complete()
        assertEquals("result", done.get())
        assertTrue(listened && done.isDone)
    }

    @Test
    fun jobFutureShowsCancellationAndUnwrappedFailure() {
        val cancelled = JobFuture<Any>(Job(), SettableFuture<Any>(), 0)
        // Cancelling the job, not the future, is enough for the future to report cancellation.
        cancelled.job.cancel(null)
        assertTrue(cancelled.isCancelled)

        val failed = JobFuture<Any>(Job(), SettableFuture<Any>(), 0)
        val cause = IllegalStateException("inner")
        (failed.job as kotlinx.coroutines.CompletableJob).completeExceptionally(RuntimeException("outer", cause))
        // get unwraps the job's exception once: ExecutionException carries the inner cause, not
        // the RuntimeException the job failed with.
        assertSame(cause, assertThrows(ExecutionException::class.java) { failed.get() }.cause)
        assertTrue(!failed.isCancelled)

        val direct = JobFuture<Any>(Job(), SettableFuture<Any>(), 0)
        // cancel on the future itself returns true for an active job and marks the future
        // cancelled.
        assertTrue(direct.cancel(true) && direct.isCancelled)
    }
}

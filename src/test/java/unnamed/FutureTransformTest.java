/*
 * Checks FutureTransformTask.create, which ties an output future to an input future and a function
 * applied to the input's value. JUnit builds a new instance per test, so each test gets an unset
 * SettableFuture and an output that appends "!" on the direct executor. The tests cover the
 * pending description, the transformed value, a throwing listener, a passed-on failure and
 * cancellation in both directions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;

/** A future transformed when its input completes: value, failure and cancellation. */
public class FutureTransformTest {
    private final SettableFuture<Object> input = SettableFuture.create();
    /**
     * The direct executor runs the function inside input.set on the calling thread, so get right
     * after set never blocks.
     */
    private final FutureTransform output = FutureTransformTask.create(input, value -> value + "!", MoreExecutors.directExecutor());

    @Test
    public void theInputsValueIsTransformed() throws Exception {
        // Before the input completes, toString is expected to report PENDING and describe the
        // input future.
        assertTrue(output.toString().contains("status=PENDING, info=[inputFuture=["));
        input.set("done");
        // "done" through the function gives "done" + "!" = "done!".
        assertEquals("done!", output.get());
    }

    @Test
    public void aThrowingListenerLeavesTheOtherListenersToRun() throws Exception {
        AtomicBoolean secondRan = new AtomicBoolean();
        // This listener throws; the test expects that not to stop the next listener from running
        // or spoil the result.
        output.addListener(() -> { throw new IllegalStateException("listener failed"); }, MoreExecutors.directExecutor());
        output.addListener(() -> secondRan.set(true), MoreExecutors.directExecutor());
        input.set("done");
        assertEquals("done!", output.get());
        assertTrue(secondRan.get());
    }

    @Test
    public void theInputsFailureIsPassedOn() {
        IOException failure = new IOException("offline");
        input.setException(failure);
        // The cause of the ExecutionException must be the very IOException set on the input.
        assertSame(failure, assertThrows(ExecutionException.class, output::get).getCause());
    }

    @Test
    public void cancellationGoesBothWays() {
        // Cancelling the input cancels the output, and get then throws CancellationException
        // rather than ExecutionException.
        input.cancel(false);
        assertTrue(output.isCancelled());
        assertThrows(CancellationException.class, output::get);

        SettableFuture<Object> second = SettableFuture.create();
        // Cancelling the output, here with interruption, is expected to cancel the input it was
        // created from.
        FutureTransformTask.create(second, value -> value, MoreExecutors.directExecutor()).cancel(true);
        assertTrue(second.isCancelled());
        assertTrue(second.toString().contains("CANCELLED"));
    }
}

/*
 * Tests small service-client classes under Robolectric: a connection that wraps a binder and posts
 * messages to its client's handler, a parcelable module version, a bundle callback stub, a result
 * consumer with a static map of waiting callbacks, task wrappers, a phone response parser, and
 * session flags and application info. The handler callback copies each message it handles into
 * messages. posted idles the main looper before reading, so a test must call it before it reads
 * messages directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmsClientsTest {
    /**
     * Filled in the order the handler runs messages; JUnit makes a new test instance each time, so
     * index 0 is always the first message of the current test.
     */
    private final List<Message> messages = new ArrayList<>();

    private GmsServiceClient newClient(int state) {
        // Message.obtain(message) copies the message, since the looper recycles the original after
        // the callback returns and would clear what, arg1 and obj.
        GmsServiceClient client = new GmsServiceClient(new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message))));
        // State is set directly: with a null binder the tests expect state 3 to post a retry and
        // state 2 a failure.
        client.state = state;
        return client;
    }

    private Message posted(int index) {
        // Robolectric's paused main looper holds posted messages until idle runs them; without
        // this the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return messages.get(index);
    }

    @Test
    public void connectionWrapsTheBinderPostsConnectedThenClearsOnDisconnect() {
        GmsServiceClient client = newClient(2);
        GmsServiceConnection connection = new GmsServiceConnection(client, 9);
        Binder binder = new Binder();
        connection.onServiceConnected(null, binder);
        // The client's service is expected to wrap the given binder, so asBinder hands back the
        // same object.
        assertSame(binder, client.service.asBinder());
        Message connected = posted(0);
        // Expected: connecting posts what 7 with a GmsConnectedTask for this client as obj,
        // disconnecting posts what 6, and both carry the connection's number 9 in arg1.
        assertEquals(7, connected.what);
        assertEquals(9, connected.arg1);
        assertSame(client, ((GmsConnectedTask) connected.obj).client);

        connection.onServiceDisconnected(null);
        assertNull(client.service);
        Message disconnected = posted(1);
        assertEquals(6, disconnected.what);
        assertEquals(9, disconnected.arg1);
    }

    @Test
    public void anInProcessBrokerIsUsedAsIs() {
        GmsServiceClient client = newClient(2);
        Binder binder = new Binder();
        GmsServiceBroker broker = new GmsServiceBroker(binder);
        // attachInterface registers the broker under the broker descriptor, so a local-interface
        // lookup returns it and the connection is expected to use it directly.
        binder.attachInterface(broker, "com.google.android.gms.common.internal.IGmsServiceBroker");
        new GmsServiceConnection(client, 1).onServiceConnected(null, binder);
        assertSame(broker, client.service);
    }

    @Test
    public void aNullBinderPostsRetryWhenConnectingElseFailure() {
        GmsServiceClient retrying = newClient(3);
        // In state 3 with the counter at 4, a null binder is expected to post what 5 with 4 in
        // arg1 and set retryOnFailure.
        retrying.requestCounter.set(4);
        new GmsServiceConnection(retrying, 1).onServiceConnected(null, null);
        assertEquals(5, posted(0).what);
        assertEquals(4, messages.get(0).arg1);
        assertTrue(retrying.retryOnFailure);

        GmsServiceClient failing = newClient(2);
        new GmsServiceConnection(failing, 1).onServiceConnected(null, null);
        // In state 2 the same null binder posts what 4, leaving retryOnFailure false and the
        // service null.
        assertEquals(4, posted(1).what);
        assertFalse(failing.retryOnFailure);
        assertNull(failing.service);
    }

    @Test
    public void moduleVersionRoundTripsThroughAParcel() {
        ModuleVersion version = new ModuleVersion("vision", 7, -1, true);
        ModuleVersion read = roundTrip(version);
        assertEquals(version, read);
        assertEquals(7, read.getVersion());
        assertEquals("ModuleVersion{name=vision, version=7, is_fully_rolled_out=true}", read.toString());
        // A null name is left out of the parcel and read back as null.
        assertEquals(new ModuleVersion(null, 5), roundTrip(new ModuleVersion(null, 5)));
    }

    private static ModuleVersion roundTrip(ModuleVersion version) {
        Parcel parcel = Parcel.obtain();
        version.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets CREATOR read from the first
        // byte written.
        parcel.setDataPosition(0);
        return ModuleVersion.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void bundleCallbackHandsOnTheBundleOfTransactionTwo() throws Exception {
        List<Bundle> received = new ArrayList<>();
        BundleCallbackStub stub = new BundleCallbackStub("test.IBundleCallback") {
            @Override
            public void handleBundle(Bundle bundle) {
                received.add(bundle);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("token", "t1");
        Parcel call = Parcel.obtain();
        // The layout the stub reads for transaction 2: its interface token, an int 1 marking a
        // bundle as present, then the bundle.
        call.writeInterfaceToken("test.IBundleCallback");
        call.writeInt(1);
        bundle.writeToParcel(call, 0);
        call.setDataPosition(0);
        // transact returns true when the stub handles the code, and the bundle read back carries
        // token "t1".
        assertTrue(stub.transact(2, call, Parcel.obtain(), 0));
        assertEquals("t1", received.get(0).getString("token"));

        Parcel other = Parcel.obtain();
        other.writeInterfaceToken("test.IBundleCallback");
        other.setDataPosition(0);
        // Code 1 isn't handled: transact returns false and handleBundle doesn't run, so received
        // still holds one bundle.
        assertFalse(stub.transact(1, other, Parcel.obtain(), 0));
        assertEquals(1, received.size());
    }

    @Test
    public void resultConsumerDeliversOrNotifiesWhatWaitsUnderItsKey() {
        List<StatusResult> delivered = new ArrayList<>();
        // Given null, a consumer with a ResultTarget and mode 0 is expected to deliver a
        // StatusResult with status -3.
        new ResultConsumer((ResultTarget) delivered::add, 0).accept(null);
        assertEquals(-3, delivered.get(0).status);

        List<Object> notified = new ArrayList<>();
        ArrayList<ValueConsumer> waiting = new ArrayList<>();
        waiting.add(notified::add);
        waiting.add(notified::add);
        // BY_KEY is static and shared by every test in the process; the assertions below expect
        // accept to remove the key again.
        PendingCallbacks.BY_KEY.put("font", waiting);
        StatusResult result = new StatusResult(0);
        // A key with no waiting list notifies nobody.
        new ResultConsumer("other", 1).accept(result);
        assertTrue(notified.isEmpty());
        // Every callback waiting under "font" gets the same result in list order, and the entry is
        // then removed.
        new ResultConsumer("font", 1).accept(result);
        assertEquals(List.of(result, result), notified);
        assertFalse(PendingCallbacks.BY_KEY.containsKey("font"));
    }

    @Test
    public void tasksRunTheirFunctionAndSetDataCollection() {
        TaskLambda lambda = task -> "done";
        FunctionWrapper wrapper = new FunctionWrapper(lambda);
        CompletableTask task = new CompletableTask();
        assertEquals("done", wrapper.invoke(task));
        // Wrapper equality follows the wrapped lambda instance: the same lambda object gives equal
        // wrappers, a distinct lambda with the same body does not.
        assertEquals(wrapper, new FunctionWrapper(lambda));
        assertNotEquals(wrapper, new FunctionWrapper(t -> "done"));

        TaskHolder holder = new TaskHolder();
        // An empty holder describes itself as the empty string; with a task it gives that task's
        // toString.
        assertEquals("", holder.describe());
        holder.task = task;
        assertEquals(task.toString(), holder.describe());

        MeasurementClient client = new MeasurementClient();
        DataCollectionTask disable = new DataCollectionTask(client, false);
        // The service must be bound by the time the task runs.
        assertThrows(NullPointerException.class, disable::applyDataCollection);
        boolean[] enabled = {true};
        // A one-element array lets the lambda write the received flag, since a lambda can only
        // capture effectively final locals.
        client.service = value -> enabled[0] = value;
        disable.applyDataCollection();
        assertFalse(enabled[0]);
    }

    @Test
    public void phoneResponseGivesTheSessionInfo() throws Exception {
        PhoneResponseParser parser = new PhoneResponseParser();
        // sessionInfo comes from the phoneResponseInfo object; when absent the next parse sets it
        // to null, and malformed JSON raises ResponseParseException.
        parser.parseResponse("{\"phoneResponseInfo\":{\"sessionInfo\":\"s-1\"}}");
        assertEquals("s-1", parser.sessionInfo);
        parser.parseResponse("{\"phoneResponseInfo\":{}}");
        assertNull(parser.sessionInfo);
        assertThrows(ResponseParseException.class, () -> parser.parseResponse("{phone"));
    }

    @Test
    public void sessionsFlagAndApplicationInfo() {
        String name = "measurement.client.sessions.enable_fix_background_engagement";
        // The flag defaults to true; a value put in the supplier's map under the flag's name
        // overrides it, and removing it restores the default for later tests.
        assertEquals(true, SessionsFlags.fixBackgroundEngagement.get());
        MeasurementConfigSupplier.instance.get().put(name, false);
        assertEquals(false, SessionsFlags.fixBackgroundEngagement.get());
        MeasurementConfigSupplier.instance.get().remove(name);

        ApplicationInfo info = new ApplicationInfo("1:2:android:3", new ApplicationInfoDetails("finance.clapp.app", "1.0"));
        // ApplicationInfo is compared by value: two built from equal arguments are equal.
        assertEquals(info, new ApplicationInfo("1:2:android:3", new ApplicationInfoDetails("finance.clapp.app", "1.0")));
        assertTrue(info.toString().contains("sessionSdkVersion=3.0.7, "));
        assertEquals(2, MessageEventType.MESSAGE_OPEN.count());
    }
}

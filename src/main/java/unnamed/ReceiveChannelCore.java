package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectClause1;
import kotlinx.coroutines.selects.SelectClause1Impl;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * kotlinx's buffered channel (BufferedChannel); its onReceive select clause registers through
 * RegisterSelectReceiveFunction.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ReceiveChannelCore extends BufferedChannel {
    /** Counts the selects registered to receive (selectReceivers). */
    public static final AtomicLongFieldUpdater counterUpdater = AtomicLongFieldUpdater.newUpdater(ReceiveChannelCore.class, "selectReceivers");

    public volatile long selectReceivers;

    public ReceiveChannelCore(int capacity) {
        super(capacity, null);
    }

    /** Takes an element for select now, or has it wait for the next one (kotlinx's registration). */
    public final void registerSelectForReceive(SelectInstance select) {
        counterUpdater.incrementAndGet(this);
        ((SelectClause1Impl) super.getOnReceive()).getRegFunc().invoke(this, select, null);
    }

    @Override
    public SelectClause1 getOnReceive() {
        SelectClause1Impl clause = (SelectClause1Impl) super.getOnReceive();
        return new SelectClause1Impl(this, RegisterSelectReceiveFunction.INSTANCE, clause.getProcessResFunc(),
                clause.getOnCancellationConstructor());
    }
}

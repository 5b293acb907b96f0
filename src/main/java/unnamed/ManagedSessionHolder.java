/*
 * Acts as one of two holders, chosen by constructor. Kind 1 hands out a reusable compiled
 * statement for a session database, while kind 0 only keeps a context, config and callback and
 * names its session in toString. The shared fields hold different types per kind, so the casts in
 * acquire and release hold only for kind 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ManagedSessionHolder {

    public final int kind;

    public final Object source;

    public final Object state;
    public final Object payload;

    public ManagedSessionHolder(SessionDatabase database) {
        this.kind = 1;
        database.getClass();
        this.source = database;
        this.state = new AtomicBoolean(false);
        this.payload = LazyUtils.create(new LambdaAction(this, 29));
    }

    public abstract String getSessionFactory();

    // Hands out the shared statement if it is free, otherwise compiles a new one.
    public CompiledStatement acquire() {
        SessionDatabase database = (SessionDatabase) this.source;
        database.assertNotMainThread();
        // Only the caller that flips the flag from false to true gets the shared, lazily built
        // statement. Other callers each compile their own statement from the writable database.
        boolean acquired = ((AtomicBoolean) this.state).compareAndSet(false, true);
        Object lazyStatement = this.payload;
        if (acquired) {
            return (CompiledStatement) ((LazyDigest) lazyStatement).getValue();
        }
        String sql = getSessionFactory();
        database.getClass();
        database.assertNotMainThread();
        database.assertNotSuspended();
        return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
    }

    public void release(CompiledStatement statement) {
        statement.getClass();
        // Only returning the shared statement frees it; a private statement leaves the flag set as
        // it was. Without this release, every later acquire compiles a new statement.
        if (statement == ((LazyDigest) this.payload).getValue()) {
            ((AtomicBoolean) this.state).set(false);
        }
    }

    public abstract SessionDescriptor getSessionName();

    public String toString() {
        switch (this.kind) {
            case 0:
                return getClass().getSimpleName() + ": " + getSessionName();
            default:
                return super.toString();
        }
    }

    public ManagedSessionHolder(SessionContext context, SessionConfig config, SessionCallback callback) {
        this.kind = 0;
        this.source = context;
        this.state = config;
        this.payload = callback;
    }
}

/*
 * Captures the arguments of SessionViews.sessionContent so the call can be replayed as a Function2
 * taking a composer and a changed value. invoke casts the composer and checks that changed is an
 * Integer without reading it. It then passes the stored level with its low bit set as the changed
 * flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionInvoker implements Function2 {
   public final Session session;
   public final InputState scope;
   public final SessionParams params;
   public final boolean enabled;
   public final long timeoutMillis;
   public final boolean reverse;
   public final int level;

   public SessionInvoker(Session session, InputState scope, SessionParams params, boolean enabled, long timeoutMillis, boolean reverse, int level) {
      super();
      this.session = session;
      this.scope = scope;
      this.params = params;
      this.enabled = enabled;
      this.timeoutMillis = timeoutMillis;
      this.reverse = reverse;
      this.level = level;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      UiComposer composerState = (UiComposer)composer;
      ((Integer)changed).getClass();
      // Example: level 4 becomes 4 | 1 = 5 before ChangedFlags.updateChangedFlags.
      int changedFlags = ChangedFlags.updateChangedFlags(this.level | 1);
      SessionViews.sessionContent(this.session, this.scope, this.params, this.enabled, this.timeoutMillis, this.reverse, composerState, changedFlags);
      return Unit.INSTANCE;
   }
}

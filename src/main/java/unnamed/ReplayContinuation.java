/*
 * Continuation state for ReplaySession.process, holding the label, the holders, the session, the
 * state, the pending task and the last resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ReplayContinuation extends ResumableContinuation {
      public int label;
      public ObjectHolder holder;
      public ObjectHolder otherHolder;
      public ReplaySession session;
      public SessionState state;
      public Object result;
      public PendingTask task;

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Setting the high bit leaves the lower bits of label unchanged.
         label |= 0x80000000;
         // Only this continuation is passed, with null and zero for all the other arguments.
         return ReplaySession.process(null, null, null, null, null, 0L, this);
      }

      public ReplayContinuation(Continuation continuation) {
         super(continuation);
      }
   }

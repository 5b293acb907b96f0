/*
 * Runs one of two counter updates as a coroutine body, chosen by kind: 0 raises an entry's
 * secondary count, any other value its primary count. invoke makes a fresh instance through create
 * with the same repository and kind, then runs invokeSuspend on it with Unit. Each branch reads
 * the repository's current entry and returns Unit at once if there is none. Otherwise it raises
 * the in-memory field, then runs the matching shared statement for that entry's id inside a
 * database transaction.
 */
package unnamed;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PurgeCoroutine extends SuspendLambdaBase implements Function2 {
  /**
   * 0 selects the secondary-count update; every other value selects the primary-count update.
   */
  final int kind;

  final EntryRepository repository;

  public PurgeCoroutine(EntryRepository repository, Continuation continuation, int i) {
    super(2, continuation);
    this.kind = i;
    this.repository = repository;
  }

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    // Copies keep the branch, since any nonzero kind becomes 1 and still takes the default case.
    switch (this.kind) {
      case 0:
        return new PurgeCoroutine(this.repository, continuation, 0);
      default:
        return new PurgeCoroutine(this.repository, continuation, 1);
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        return ((PurgeCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
      default:
        return ((PurgeCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }
  }

  // Increments a counter of the current entry and stores it through the matching statement in a transaction.
  @Override
  public final Object invokeSuspend(Object obj) {
    Unit unit;
    switch (this.kind) {
      case 0: {
        Object suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        TrackedEntry entry = this.repository.currentEntry();
        // With no current entry, neither memory nor the database is touched.
        if (entry == null) {
          unit = Unit.INSTANCE;
        } else {
          EntryDao dao = this.repository.database.entryDao();
          // The field is raised before the statement runs, so it stays raised even if the update
          // throws.
          entry.secondaryCount++;
          UUID id = entry.id;
          Database db = dao.database;
          db.checkNotSuspending();
          SharedStatement shared = dao.incrementSecondaryCount;
          BoundStatement statement = shared.acquire();
          statement.bindString(IdConverters.fromUuid(id), 1);
          try {
            db.beginTransaction();
            try {
              statement.executeUpdateDelete();
              db.setTransactionSuccessful();
            } finally {
              db.endTransaction();
            }
          } finally {
            // endTransaction and release sit in finally blocks, so the transaction is closed and
            // the statement handed back even when the update throws.
            shared.release(statement);
          }
          unit = Unit.INSTANCE;
        }
        return unit;
      }
      default: {
        Object suspendMarker2 = SuspendMarker.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        TrackedEntry entry2 = this.repository.currentEntry();
        if (entry2 == null) {
          unit = Unit.INSTANCE;
        } else {
          EntryDao dao2 = this.repository.database.entryDao();
          entry2.primaryCount++;
          UUID id2 = entry2.id;
          Database db2 = dao2.database;
          db2.checkNotSuspending();
          SharedStatement shared2 = dao2.incrementPrimaryCount;
          BoundStatement statement2 = shared2.acquire();
          statement2.bindString(IdConverters.fromUuid(id2), 1);
          try {
            db2.beginTransaction();
            try {
              statement2.executeUpdateDelete();
              db2.setTransactionSuccessful();
            } finally {
              db2.endTransaction();
            }
          } finally {
            shared2.release(statement2);
          }
          unit = Unit.INSTANCE;
        }
        return unit;
      }
    }
  }
}

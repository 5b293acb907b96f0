/*
 * Holds a list differ's update callback, executors, current list with its read-only view, and the
 * listeners told of list changes.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AsyncListDiffer {

  public static final MainThreadExecutor DEFAULT_MAIN_THREAD_EXECUTOR = new MainThreadExecutor(1);
  public final UpdateCallback listUpdateCallback;
  public final BackgroundExecutor backgroundExecutor;
  public final MainThreadExecutor mainThreadExecutor;

  public List currentList;
  public int maxScheduledGeneration;
  // Read-only view of the current list
  public List readOnlyList = Collections.EMPTY_LIST;
  /**
   * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during a
   * dispatch don't break the loop.
   */
  public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

  public AsyncListDiffer(UpdateCallback listUpdateCallback, BackgroundExecutor backgroundExecutor) {
    this.listUpdateCallback = listUpdateCallback;
    this.backgroundExecutor = backgroundExecutor;
    this.mainThreadExecutor = DEFAULT_MAIN_THREAD_EXECUTOR;
  }

  public final void dispatchCurrentListChanged(List newList) {
    Iterator iterator = this.listeners.iterator();
    while(iterator.hasNext()) {
      // Each listener must be a CallbackListChangeListener or the cast throws; readOnlyList is
      // read at call time as the second argument.
      ListChangeListener listener = (ListChangeListener) iterator.next();
      ((CallbackListChangeListener) listener).callback.onCurrentListChanged(newList, this.readOnlyList);
    }
  }

}

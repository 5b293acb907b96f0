/*
 * Holds one optional Task. reset clears it, and describe gives its string, or an empty string when
 * no task is held.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskHolder extends BaseHolder {
    public Task task;

    @Override
    public final void reset() {
        this.task = null;
    }

    @Override
    public final String describe() {
        Task task = this.task;
        return task == null ? "" : task.toString();
    }
}

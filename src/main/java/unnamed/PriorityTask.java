/*
 * FutureTask that runs a TaskJob and orders tasks by priority passed through
 * HashUtils.reversePriority; when priorities are equal, the lower sequence sorts first.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final TaskJob job;

    public PriorityTask(TaskJob taskJob) {
        super(taskJob, null);
        this.job = taskJob;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        int first;
        int second;
        TaskJob taskJob = ((PriorityTask) o).job;
        TaskJob taskJob2 = this.job;
        int priority = taskJob2.priority;
        int i3 = taskJob.priority;
        if (priority == i3) {
            first = taskJob2.sequence;
            second = taskJob.sequence;
        } else {
            first = HashUtils.reversePriority(i3);
            second = HashUtils.reversePriority(priority);
        }
        // The result is a plain subtraction. For example, equal priorities with sequences 4 and 7
        // give -3, so this task sorts before the other.
        return first - second;
    }
}

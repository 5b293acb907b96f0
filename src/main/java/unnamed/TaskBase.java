package unnamed;

/** Base of tasks (see TaskWrapper). */
public abstract class TaskBase {
}

package unnamed;

import com.google.android.gms.tasks.Task;

/** A Play services task that the app completes itself. */
public class CompletableTask extends Task {
}

package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Fills one output format's table: each video MIME type gets the audio MIME types it pairs with.
 * The name also stands for two parts of native-library loading (SoLoader): the app's last source
 * dirs, with a version that counts how often a new one came after the first, and a chain of
 * recovery strategies tried in turn.
 */
public final class SoSourceSet implements SoRecoveryStrategy {
    public final int format;
    public final Map table;
    public final int flags;

    public SoSourceSet(int format, Map table, int flags) {
        this.format = format;
        this.table = table;
        this.flags = flags;
    }

    public int version;
    private int capacity;
    private ArrayDeque<String> sourceDirs;
    private SoRecoveryStrategy[] strategies;

    public SoSourceSet(int capacity) {
        this(0, null, 0);
        this.capacity = capacity;
        sourceDirs = new ArrayDeque<>(capacity);
    }

    public SoSourceSet(SoRecoveryStrategy[] strategies) {
        this(0, null, 0);
        this.strategies = strategies;
    }

    /** Records a source dir not among the last ones; false if it is. */
    public synchronized boolean addSourceDir(String dir) {
        if (sourceDirs.contains(dir)) {
            return false;
        }
        if (!sourceDirs.isEmpty()) {
            version++;
        }
        if (sourceDirs.size() == capacity) {
            sourceDirs.removeFirst();
        }
        sourceDirs.addLast(dir);
        return true;
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        for (SoRecoveryStrategy strategy : strategies) {
            if (strategy.recover(error, failedSteps)) {
                return true;
            }
        }
        return false;
    }

    public void register(Collection videoMimes, List audioMimes) {
        for (Object video : videoMimes) {
            table.put(video, audioMimes);
        }
    }
}

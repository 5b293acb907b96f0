/*
 * Wraps a profiling trigger and takes equality, hashing and its text from that trigger alone. Two
 * instances are equal when they are the same object or when their triggers are equal.
 */
package unnamed;

public final class ProfilingInfo extends ProfilingBase {
    public final ProfilingTrigger trigger;

    public ProfilingInfo(ProfilingTrigger profilingTrigger) {
        this.trigger = profilingTrigger;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ProfilingBase) {
                return this.trigger.equals(((ProfilingInfo) ((ProfilingBase) obj)).trigger);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // XOR with 1000003 changes the trigger's hash, but equal triggers still give equal hashes.
        return this.trigger.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProfilingManagerInfo{profilingTrigger=" + this.trigger + "}";
    }
}

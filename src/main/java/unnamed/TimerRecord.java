package unnamed;

/** A JS timer: its id, when it is next due (ms of uptime) and, if it repeats, its interval. */
public final class TimerRecord {
    public final int id;
    public long targetTime;
    public final int interval;
    public final boolean repeat;

    public TimerRecord(int id, long targetTime, int interval, boolean repeat) {
        this.id = id;
        this.targetTime = targetTime;
        this.interval = interval;
        this.repeat = repeat;
    }
}

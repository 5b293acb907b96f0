/*
 * Media clock that reports either a standalone position tracker or the clock of a single renderer,
 * as usingStandalone selects. syncTo adopts a renderer's clock at most once and gives it the
 * tracker's current playback parameters. Parameter reads go to the adopted clock when there is
 * one, and writes are passed to it, then mirrored back into the tracker.
 */
package unnamed;

public final class RendererClockSelector implements MediaClock {
    public final PositionTracker positionTracker;
    public final Clock clock;
    public boolean usingStandalone = true;
    public boolean started;
    public MediaClock mediaClock;
    public Renderer renderer;

    /**
     * A renderer without a clock is ignored and re-adopting the same clock does nothing; a second,
     * different clock fails with a PlaybackException carrying code 1000.
     */
    public void syncTo(Renderer renderer) throws PlaybackException {
        MediaClock mediaClock = renderer.getMediaClock();
        if (mediaClock != null) {
            if (mediaClock == this.mediaClock) {
                return;
            }
            if (this.mediaClock != null) {
                throw new PlaybackException(2, new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
            }
            this.mediaClock = mediaClock;
            this.renderer = renderer;
            // The adopted clock starts from the tracker's parameters, so playback speed carries
            // across the switch.
            mediaClock.setPlaybackParameters((PlaybackParameters) this.positionTracker.playbackParameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock = this.mediaClock;
        return mediaClock != null ? mediaClock.getPlaybackParameters() : (PlaybackParameters) this.positionTracker.playbackParameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock = this.mediaClock;
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(playbackParameters);
            // Reads back from the clock, which may adjust the requested values, and stores that
            // result in the tracker.
            playbackParameters = this.mediaClock.getPlaybackParameters();
        }
        this.positionTracker.setPlaybackParameters(playbackParameters);
    }

    @Override
    public long getPositionUs() {
        if (this.usingStandalone) {
            return this.positionTracker.getPositionUs();
        }
        MediaClock mediaClock = this.mediaClock;
        // getClass serves as a null check: with usingStandalone false and no clock adopted, this
        // throws NullPointerException.
        mediaClock.getClass();
        return mediaClock.getPositionUs();
    }

    @Override
    public boolean isEnded() {
        if (this.usingStandalone) {
            PositionTracker positionTracker = this.positionTracker;
            positionTracker.getClass();
            // In standalone mode the tracker never reports an end.
            return false;
        }
        MediaClock mediaClock = this.mediaClock;
        mediaClock.getClass();
        return mediaClock.isEnded();
    }

    public RendererClockSelector(Clock clock, TimeSource timeSource) {
        this.clock = clock;
        this.positionTracker = new PositionTracker(timeSource);
    }
}

package unnamed;

/** The entry that ContentRequest.render puts first. */
public final class DefaultEntry {
}

package unnamed;

/** Storage that takes no lock, for values made once at class load. */
public final class NoLockStorage extends LockedStorage {
}

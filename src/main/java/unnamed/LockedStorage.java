package unnamed;

/** Storage of lazily computed values, guarded by a lock. */
public class LockedStorage {
    public static final NoLockStorage NO_LOCKS = new NoLockStorage();
}

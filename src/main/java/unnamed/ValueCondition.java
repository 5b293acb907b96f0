package unnamed;

import java.util.List;

/** A condition over a list of values. */
public interface ValueCondition {
    List getValues();

    boolean isTriviallyTrue();
}

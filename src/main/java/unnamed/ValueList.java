/*
 * Condition over a list of value expressions, where kind selects how toString renders it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ValueList implements ValueCondition {
    public final int kind;
    public final List values;

    public ValueList(List list, int kind) {
        this.kind = kind;
        this.values = list;
    }

    @Override
    public List getValues() {
        return this.values;
    }

    @Override
    public boolean isTriviallyTrue() {
        // True for an empty list, or for a single element that reports itself trivial. Two trivial
        // elements still give false.
        return this.values.isEmpty() || (this.values.size() == 1 && ((ValueExpression) this.values.get(0)).isTrivial());
    }

    @Override
    public String toString() {
        // Kind 1 prints "values=[...]", or an empty string when the list is empty. Other kinds use
        // Object's default text.
        switch (this.kind) {
            case 1: {
                StringBuilder sb = new StringBuilder();
                if (!this.values.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(this.values.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }
}

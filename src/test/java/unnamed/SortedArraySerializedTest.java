/*
 * Serializes a SortedArraySerialized built from a comparator and an unsorted array through Java
 * object streams, then checks that reading it back gives a SortedSet in that comparator's order
 * with the duplicate dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.SortedSet;
import org.junit.Test;

public class SortedArraySerializedTest {
    @Test
    public void deserializesIntoSortedSetInComparatorOrder() throws Exception {
        // The intersection cast makes the lambda serializable so it can be written into the stream
        // with the object. It orders strings in reverse, so "c" comes before "b" and "b" before
        // "a".
        Comparator<Object> reverse = (Comparator<Object> & java.io.Serializable) (a, b) -> ((String) b).compareTo((String) a);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SortedArraySerialized(reverse, new Object[] {"b", "c", "a", "c"}));
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Under the reverse order, the input {"b", "c", "a", "c"} reads back as c, b, a, with the
        // second "c" kept once.
        assertEquals(Arrays.asList("c", "b", "a"), Arrays.asList(((SortedSet<?>) read).toArray()));
    }
}

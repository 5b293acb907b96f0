/*
 * Checks the equality and hashing of three value types. Two ResultOrError values holding errors
 * with the same message are equal and hash alike. FloatQuint compares its floats the way boxed
 * Float does. MethodSignatureData hashes and prints like a data class over all six of its fields,
 * including the ones it was not given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ValuesTest {
    @Test
    public void errorsEqualByTextHashAlike() {
        ResultOrError a = new ResultOrError(new IOException("x"));
        ResultOrError b = new ResultOrError(new IOException("x"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ResultOrError(new IOException("y")));
    }

    @Test
    public void floatQuintComparesLikeBoxedFloats() {
        FloatQuint nan = new FloatQuint(Float.NaN, 1, 2, 3, 4);
        assertEquals(nan, new FloatQuint(Float.NaN, 1, 2, 3, 4));
        assertEquals(nan.hashCode(), new FloatQuint(Float.NaN, 1, 2, 3, 4).hashCode());
        // Float.equals compares bit patterns, so NaN equals NaN while 0f and −0f differ, the
        // reverse of primitive ==.
        assertNotEquals(new FloatQuint(0f, 1, 2, 3, 4), new FloatQuint(-0f, 1, 2, 3, 4));
        // Arrays.hashCode starts from 1 and multiplies by 31 five times, and 31⁵ = 28629151.
        // Subtracting it gives the same 31-fold over the Float hashes started from 0.
        assertEquals(Arrays.hashCode(new Float[]{1f, 2f, 3f, 4f, 5f}) - 28629151, new FloatQuint(1, 2, 3, 4, 5).hashCode());
    }

    @Test
    public void methodSignatureHashFollowsTheFullFieldOrder() {
        // Fixing the return type's hash at 7 lets the expected hash be computed by hand.
        SignatureType type = new SignatureType() {
            @Override
            public int hashCode() {
                return 7;
            }
        };
        MethodSignatureData data = new MethodSignatureData(type, Collections.singletonList("p"), new ArrayList<>(), Collections.emptyList());
        // Data-class hash over (returnType, receiverType=null, valueParameters, typeParameters,
        // hasStableParameterNames=false, errors).
        int h = 7;
        // Each field in turn is folded in as h × 31 + hash, starting from the return type's 7. The
        // null receiver counts as 0.
        for (int field : new int[]{0, Collections.singletonList("p").hashCode(), new ArrayList<>().hashCode(), Boolean.hashCode(false), Collections.emptyList().hashCode()}) {
            h = h * 31 + field;
        }
        assertEquals(h, data.hashCode());
        // toString names every field in declaration order and uses the return type's own toString.
        assertEquals("MethodSignatureData(returnType=" + type + ", receiverType=null, valueParameters=[p], typeParameters=[], hasStableParameterNames=false, errors=[])", data.toString());
    }
}

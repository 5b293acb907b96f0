/*
 * Checks NotNullTypes.makeNotNull on the types of TypeParameterSetup's abstract class
 * "Continuation", whose first type parameter has in-variance. The nullable type parameter becomes
 * an AnyIntersectionType shown as "T & Any", and its nullability can be switched back and forth.
 * Class types are never wrapped: they come back unchanged or just made non-null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TypeNodesTest {
    @Test
    public void typeParameterMadeNotNullIsTAndAny() {
        MutableTypeClass owner = TypeParameterSetup.typeParameterClass;
        assertEquals("Continuation", owner.getName().toString());
        assertEquals(ModalityKind.ABSTRACT, owner.modality);
        TypeParameterDeclaration t = (TypeParameterDeclaration) owner.typeParameters.get(0);
        assertEquals(VarianceKind.IN_VARIANCE, t.variance);

        // T? made not-null without a plain non-null form becomes the intersection T & Any.
        SimpleTypeNode notNull = (SimpleTypeNode) NotNullTypes.makeNotNull(t.defaultType().makeNullableAs(true), false);
        assertEquals("T & Any", notNull.toString());
        // hasRecursiveDelegate is true over a type parameter and false over a class type, as
        // checked below.
        assertTrue(((AnyIntersectionType) notNull).hasRecursiveDelegate());
        // Asking for the non-null form returns the same instance, while the nullable form gives
        // back "T?".
        assertSame(notNull, notNull.makeNullableAs(false));
        assertEquals("T?", notNull.makeNullableAs(true).toString());
        // A type that is already wrapped is returned as is, so it is never wrapped twice.
        assertSame(notNull, NotNullTypes.makeNotNull(notNull, false));
    }

    @Test
    public void classTypesAreNotWrapped() {
        SimpleTypeNode type = TypeParameterSetup.typeParameterClass.defaultType();
        // A non-null class type comes back as the same instance, and its nullable form loses only
        // the "?".
        assertSame(type, NotNullTypes.makeNotNull(type, false));
        assertEquals("Continuation", NotNullTypes.makeNotNull(type.makeNullableAs(true), false).toString());
        // Wrapping a class type directly, bypassing makeNotNull.
        AnyIntersectionType wrapped = new AnyIntersectionType(type, false);
        assertFalse(wrapped.hasRecursiveDelegate());
        // refine ignores the old delegate and wraps the replacement.
        assertEquals("T & Any", wrapped.refine(((TypeParameterDeclaration) TypeParameterSetup.typeParameterClass.typeParameters.get(0)).defaultType()).toString());
    }
}

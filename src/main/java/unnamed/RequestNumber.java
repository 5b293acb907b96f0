/*
 * Immutable wrapper around a long whose equals, hashCode and toString depend only on that value,
 * so equal numbers act as the same map key.
 */
package unnamed;

public final class RequestNumber {
   public final long value;

   public RequestNumber(long value) {
      super();
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Equal only to another RequestNumber with the same value; null and other types give false.
      check: {
         if (other instanceof RequestNumber) {
            long otherValue = ((RequestNumber)other).value;
            if (this.value == otherValue) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "RequestNumber(value=" + this.value + ")";
   }
}

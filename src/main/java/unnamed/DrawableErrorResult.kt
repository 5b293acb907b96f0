/*
 * Error variant of ImageResult holding an optional drawable, its data source and the throwable.
 * Equality compares all three fields, and the hash combines them with multiplier 31, counting a
 * null drawable as 0.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableErrorResult(
   override val drawable: Drawable?,
   override val dataSource: DataSource,
   val throwable: Throwable,
) : ImageResult() {

   override fun equals(other: Any?): Boolean {
      return if (this === other) {
         true
      } else if (other !is DrawableErrorResult) {
         false
      } else if (this.drawable != other.drawable || !(this.dataSource == other.dataSource)
         || !(this.throwable == other.throwable)) {
         false
      } else {
         true
      }
   }

   override fun hashCode(): Int {
      val drawableHash = this.drawable?.hashCode() ?: 0
      // For example, hashes 0, 2 and 5 give (0*31+2)*31+5 = 67.
      return (drawableHash * 31 + this.dataSource.hashCode()) * 31 + this.throwable.hashCode()
   }
}

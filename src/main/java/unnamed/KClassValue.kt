/*
 * Wraps one string as a ClassValueBase, compared by value and printed as KClassValue(value).
 */
package unnamed

data class KClassValue(val value: String) : ClassValueBase() {
  override fun toString(): String = "KClassValue($value)"
}

// Stand-in for Expo modules core's records: a Record is a JS object converted field by field;
// @Field marks the properties the host fills.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")

// Stand-in for Material's icon set: each icon is a named vector.
package androidx.compose.material.icons

object Icons {
    object Filled

    val Default = Filled
}

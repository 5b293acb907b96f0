// Stand-in for Compose UI's Owner (the view that owns a layout tree), as a type only: no owner is
// created here.
package androidx.compose.ui.node

interface Owner

// Stand-in for Compose UI's graphics Canvas: the surface a layer draws on (no renderer runs here).
package androidx.compose.ui.graphics

interface Canvas

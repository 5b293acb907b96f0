// Stand-in for Compose UI's test tag element: a modifier link that names its node for tests.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

class TestTagElement(val tag: String) : Modifier.Element {
    override fun toString() = "testTag($tag)"
}

fun Modifier.testTag(tag: String): Modifier = this then TestTagElement(tag)

// Stand-in for Compose UI's Layout: emits a layout node through the composer composing now, with
// its measure policy, locals, key hash and modifier, around its content; the node is recorded,
// not measured or placed. Each layout sits in a group keyed by its policy's name, so that another
// layout at the same place is a new node.
package androidx.compose.ui.layout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import unnamed.MeasurePolicy
import unnamed.ModifierMaterializer
import unnamed.NodeUpdater
import unnamed.UiNodeOps

/** A layout's measure policy, known by its name and settings. */
data class NamedMeasurePolicy(val name: String) : MeasurePolicy {
    override fun toString() = name
}

fun Layout(content: () -> Unit, modifier: Modifier, measurePolicy: MeasurePolicy) {
    val composer = currentComposer
    composer.startReplaceGroup(measurePolicy.toString().substringBefore('(').hashCode())
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(UiNodeOps.nodeFactory) else composer.useNode()
    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
    NodeUpdater.set(composer, composer.currentLocalMap(), UiNodeOps.setLocalMap)
    NodeUpdater.set(composer, composer.compoundKeyHash.hashCode(), UiNodeOps.setKeyHash)
    NodeUpdater.init(composer, UiNodeOps.initNode)
    NodeUpdater.set(composer, ModifierMaterializer.materialize(composer, modifier), UiNodeOps.setModifier)
    content()
    composer.end(true)
    composer.end(false)
}

/** A layout named [name] (a Text, an Icon, a Spacer ...) around [content]. */
fun Layout(name: String, modifier: Modifier, content: () -> Unit = {}) = Layout(content, modifier, NamedMeasurePolicy(name))

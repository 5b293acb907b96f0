// Stand-in for Expo UI's graphicsLayer modifier parameters (a record).
package expo.modules.ui.convertibles

import expo.modules.kotlin.records.Record

class GraphicsLayerParams : Record

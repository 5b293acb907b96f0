// Stand-in for the messenger SDK's operational metric record, stored as <id>.json until it is sent.
package io.intercom.android.sdk.metrics.ops

class OpsMetricObject(val id: String)

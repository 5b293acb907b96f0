// Stand-in for the messenger SDK's metric record, stored as <id>.json until it is sent.
package io.intercom.android.sdk.metrics

class MetricObject(val id: String)

// Stand-in for the messenger SDK's attachment file type, as a type only.
package io.intercom.android.sdk.models

class FileType

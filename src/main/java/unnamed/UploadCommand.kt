package unnamed

enum class UploadCommandType { WRITE, FLUSH, DISCARD }

/** A command for the upload pipeline: store an event, upload what is stored, or drop it all. */
class UploadCommand(val type: UploadCommandType, val event: RREvent?)

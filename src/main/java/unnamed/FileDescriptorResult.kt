package unnamed

/** What opening a file descriptor gives; FileSuccessResult is the success case. */
sealed class FileDescriptorResult

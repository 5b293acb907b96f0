package unnamed;

import kotlin.coroutines.Continuation;

/** Sends an attachment file; gives an ApiResult, or COROUTINE_SUSPENDED and resumes with it. */
public interface AttachmentUploader {
    Object upload(CachedAttachmentFile file, Continuation<?> continuation);

    @SuppressWarnings({"unchecked", "rawtypes"})
    static AttachmentUploader through(MessengerApi api) {
        return (file, continuation) -> api.upload(file, (Continuation) continuation);
    }
}

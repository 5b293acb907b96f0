/*
 * Wraps an audio failure in a coded error whose message is a string resource chosen by failure
 * kind. The first constructor always uses code 18, and the second passes message and code straight
 * through.
 */
package unnamed;

import finance.clapp.app.R;

public final class AudioRecordingError extends CodedErrorMessage {
    public AudioRecordingError(int kind, Throwable error) {
        super(createMessage(kind, error), 18);
    }

    public AudioRecordingError(Object message, int code) {
        super(message, code);
    }

    // Picks the user-facing message; the detailed text is built but not kept.
    private static StringResource createMessage(int kind, Throwable error) {
        String detail = "Unknown error";
        // Kind 2 selects the transcription-failed resource, and every other kind, including
        // unknown ones, falls to the generic try-again resource. The error may be null, in which
        // case only the fallback detail text is used.
        switch (kind) {
            case 2: {
                StringResource message = new StringResource(R.string.intercom_transcription_failed);
                if (error != null) {
                    String errorMessage = error.getMessage();
                    if (errorMessage != null) {
                        detail = errorMessage;
                    }
                }
                "Transcription failed: ".concat(detail);
                return message;
            }
            default: {
                StringResource message = new StringResource(R.string.intercom_something_went_wrong_try_again);
                String errorMessage = error != null ? error.getMessage() : null;
                "Audio recording failed: ".concat(errorMessage != null ? errorMessage : detail);
                return message;
            }
        }
    }
}

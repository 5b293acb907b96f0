package unnamed;

import android.os.Bundle;

/** What the client's handler gets on a connection: the client, a status code and its resolution. */
public final class GmsConnectedTask {
    public final GmsServiceClient client;
    public final int statusCode;
    public final Bundle resolution;

    public GmsConnectedTask(GmsServiceClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}

package unnamed;

import android.util.JsonWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The built-in JSON date adapter: an RFC 3339 timestamp in UTC, to the millisecond. */
public final class DateAdapter implements TypeCaster {
    @Override
    public void encode(Object value, Object context) throws IOException {
        // A format a call: SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((JsonWriter) context).value(format.format((Date) value));
    }
}

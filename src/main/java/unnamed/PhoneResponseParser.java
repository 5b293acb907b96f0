/*
 * Reads sessionInfo from the phoneResponseInfo object of a JSON response, normalizes it, and
 * returns this parser so the call can be chained.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneResponseParser implements ResponseParser {
    public String sessionInfo;

    @Override
    public final ResponseParser parseResponse(String str) throws ResponseParseException {
        try {
            // A missing phoneResponseInfo leaves sessionInfo unchanged; malformed JSON or a null
            // input is wrapped with the input text into ResponseParseException.
            JSONObject jsonResponse = new JSONObject(str).optJSONObject("phoneResponseInfo");
            if (jsonResponse != null) {
                this.sessionInfo = StringValues.normalize(jsonResponse.optString("sessionInfo"));
            }
            return this;
        } catch (JSONException | NullPointerException e) {
            throw ParseErrors.wrap(e, "kke", str);
        }
    }
}

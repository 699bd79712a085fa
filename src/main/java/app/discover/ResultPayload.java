/*
 * Immutable triple set once in the constructor: a status code, the response text and a JSON
 * object.
 */
package app.discover;

import org.json.JSONObject;

public final class ResultPayload {
  public final int code;
  public final String text;
  public final JSONObject json;

  public ResultPayload(int httpCode, String responseText, JSONObject parsedJson) {
    code = httpCode;
    text = responseText;
    json = parsedJson;
  }
}

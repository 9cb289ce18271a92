/*
 * Builds a URL-encoded query from name/value pairs and sends it with HttpURLConnection, either
 * appended to the URL or as a form body. It then reads the whole answer as UTF-8 and parses it as
 * a JSONObject. Any exception along the way is logged and turns into a null result.
 */
package lorvelio.srs.Utility;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request to the backend and parses its JSON answer. "GET" sends the pairs as the query
 * string, "POST" as a form body. Any failure gives null, which every caller checks.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<? extends NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            // A null params list throws here, and the catch below turns that into null.
            for (NameValuePair pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is sent as empty, and names and values are form-encoded, so the
                // pair ("q", "a b") becomes "q=a+b".
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            // Only an exact "GET" sends a GET request; any other string, "get" included, sends a
            // POST.
            if ("GET".equals(method)) {
                // The query joins with "&" when the URL already has one, and with "?" otherwise.
                String target = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
                connection = (HttpURLConnection) new URL(target).openConnection();
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // For an HTTP error status, getInputStream throws, so the result is null rather than
            // the error body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            // A body that is not a JSON object throws JSONException, which also yields null.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            Log.e("JSONParser", "request to " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Pairs a config JSON object with its fetch time and converts both to and from one JSON string,
 * the time stored as epoch milliseconds.
 */
package shared;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Config values and when they were fetched. */
public final class ConfigContainer {
    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("configs", configs).put("fetch_time", fetchTime.getTime()).toString();
    }

    public static ConfigContainer fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getJSONObject and getLong throw JSONException when either key is missing, which
        // ConfigCache.read turns into a null container.
        return new ConfigContainer(object.getJSONObject("configs"), new Date(object.getLong("fetch_time")));
    }
}

// Stand-in for json-lib's JSONObject: the served json-lib has no JSONObject(String). It hands on to
// Android's org.json and, like json-lib, throws unchecked exceptions.
package net.sf.json;

import org.json.JSONException;

public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject() {
        json = new org.json.JSONObject();
    }

    public JSONObject(String text) {
        try {
            json = new org.json.JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public JSONObject put(String key, Object value) {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * For a missing key json-lib throws its own JSONException, a RuntimeException, whereas this
     * stub throws IllegalArgumentException, as do its other methods.
     */
    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

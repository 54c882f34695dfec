// Stand-in for the JSON helper: reads the wallpaper feed's items as the app's JSON structure
// names them.
package o;

import com.ralveza.cyan.iconpack.style.five.applications.IconPackApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Zu {

    /**
     * The items of the feed's array, objects as Maps; null where the feed has no array under the
     * configured name.
     */
    public static List<Object> d(InputStream stream) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject root = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        JSONArray array = root.optJSONArray(structure().getArrayName());
        if (array == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            items.add(item instanceof JSONObject ? toMap((JSONObject) item) : item);
        }
        return items;
    }

    /** The item's thumbnail address. */
    public static String b(Map<String, Object> item) {
        return (String) item.get(structure().getThumbUrl());
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    private static IconPackApplication.JsonStructure structure() {
        return IconPackApplication.getConfiguration().getJsonStructure();
    }
}

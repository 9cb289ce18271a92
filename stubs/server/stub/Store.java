// Stand-in backend's state (part of the stand-in for the app's backend): tables of JSON rows, loaded from the seed files in stubs/data.
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

public class Store {

    /** Table name -> JSONArray of row objects. */
    private static JSONObject tables;

    /**
     * Throws away every change and loads the seed again: every *.json file of the folder named by system
     * property stub.data (default stubs/data), each an object of tables.
     */
    public static synchronized void reset() {
        File[] files = new File(System.getProperty("stub.data", "stubs/data")).listFiles();
        if (files == null) {
            throw new IllegalStateException("stub: no seed folder " + System.getProperty("stub.data", "stubs/data"));
        }
        Arrays.sort(files);
        tables = new JSONObject();
        for (File file : files) {
            if (!file.getName().endsWith(".json")) {
                continue;
            }
            try {
                JSONObject seed = new JSONObject(readFile(file.getPath()));
                for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Backend.put(tables, name, seed.get(name));
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub: cannot load the seed " + file + ": " + e, e);
            }
        }
    }

    /** The named table; an empty one is created when missing. */
    public static synchronized JSONArray table(String name) {
        loaded();
        JSONArray t = tables.optJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            Backend.put(tables, name, t);
        }
        return t;
    }

    /** The first row of the table whose key reads as value, or null. */
    public static synchronized JSONObject find(String table, String key, String value) {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.has(key) && row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One more than the highest numeric idKey in the table, as text ("1" for an empty table). */
    public static synchronized String nextId(String table, String idKey) {
        JSONArray rows = table(table);
        long max = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            try {
                max = Math.max(max, Long.parseLong(row.optString(idKey).trim()));
            } catch (NumberFormatException notNumeric) {
                // rows with a non-numeric id do not count
            }
        }
        return String.valueOf(max + 1);
    }

    public static synchronized void insert(String table, JSONObject row) {
        table(table).put(row);
    }

    private static void loaded() {
        if (tables == null) {
            reset();
        }
    }

    private static String readFile(String file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private Store() {
    }
}

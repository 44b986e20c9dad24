// Platform stand-in: a data entity, its fields by name; entry rows are lists of maps.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject extends LinkedHashMap<String, Object> {
    public DynamicObject() {
    }

    public DynamicObject(Map<String, Object> values) {
        super(values);
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public long getLong(String key) {
        return Long.parseLong(getString(key));
    }
}

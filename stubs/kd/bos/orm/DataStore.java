// Platform stand-in: the in-memory data store, records by entity name, loaded from a JSON file.
package kd.bos.orm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.orm.query.QFilter;

public class DataStore {
    private static final Map<String, List<DynamicObject>> DATA = new HashMap<>();

    public static void load(String file) throws IOException {
        DATA.clear();
        JSONObject all = JSON.parseObject(Files.readString(Path.of(file)));
        for (String entity : all.keySet()) {
            for (Object row : all.getJSONArray(entity)) {
                rows(entity).add(new DynamicObject((JSONObject) row));
            }
        }
    }

    private static List<DynamicObject> rows(String entity) {
        return DATA.computeIfAbsent(entity, key -> new ArrayList<>());
    }

    public static DynamicObject[] query(String entity, QFilter... filters) {
        return rows(entity).stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.match(row)))
                .map(DynamicObject::new).toArray(DynamicObject[]::new);
    }

    /**
     * Here save replaces any in-memory row with the same id and prints it, where the platform
     * writes to the database.
     */
    public static void save(String entity, DynamicObject dynamicObject) {
        List<DynamicObject> rows = rows(entity);
        rows.removeIf(new QFilter("id", "=", dynamicObject.get("id"))::match);
        rows.add(new DynamicObject(dynamicObject));
        FormView.out("saved " + entity + " " + JSON.toJSONString(dynamicObject));
    }

    public static void delete(String entity) {
        rows(entity).clear();
    }
}

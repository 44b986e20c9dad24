// Platform stand-in: a filter on one field, with = and in.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public boolean match(Map<String, Object> row) {
        String v = String.valueOf(row.get(property));
        if ("in".equals(cp)) {
            return ((Collection<?>) value).stream().anyMatch(x -> String.valueOf(x).equals(v));
        }
        return String.valueOf(value).equals(v);
    }
}

// Stand-in for the form platform: a filter on one field, with = and in.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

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
        if ("=".equals(cp)) {
            return Objects.equals(String.valueOf(value), v);
        }
        throw new IllegalArgumentException(cp);
    }
}

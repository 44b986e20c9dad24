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
    private final String compareType;
    private final Object value;

    public boolean match(Map<String, Object> row) {
        String rowValue = String.valueOf(row.get(property));
        if ("in".equals(compareType)) {
            // Unlike the platform's QFilter, every other compare type tests string equality here.
            return ((Collection<?>) value).stream().anyMatch(item -> String.valueOf(item).equals(rowValue));
        }
        return String.valueOf(value).equals(rowValue);
    }
}

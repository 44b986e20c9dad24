// Platform stand-in: one row selected in a list.
package kd.bos.entity.datamodel;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ListSelectedRow {
    private final Object primaryKeyValue;
}

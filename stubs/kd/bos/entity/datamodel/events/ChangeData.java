// Platform stand-in: one value change of a field.
package kd.bos.entity.datamodel.events;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ChangeData {
    private final Object oldValue;
    private final Object newValue;
}

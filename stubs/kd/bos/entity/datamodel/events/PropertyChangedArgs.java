// Platform stand-in: the changed field and its changes.
package kd.bos.entity.datamodel.events;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PropertyChangedArgs {
    private final Property property;
    private final ChangeData[] changeSet;

    public record Property(String getName) {
    }
}

// Platform stand-in: lets createNewData replace the new data entity.
package kd.bos.entity.datamodel.events;

import lombok.Data;

@Data
public class BizDataEventArgs {
    private Object dataEntity;
}

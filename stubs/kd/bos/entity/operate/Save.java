// Platform stand-in: the save operation, source of its operation events.
package kd.bos.entity.operate;

public class Save {
}

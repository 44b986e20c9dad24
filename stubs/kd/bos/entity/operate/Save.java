// Stand-in for the form platform: the save operation, source of its operation events.
package kd.bos.entity.operate;

public class Save {
}

// Platform stand-in: the entry row that was deleted.
package kd.bos.entity.datamodel.events;

public record AfterDeleteRowEventArgs(String entryKey, int row) {
}

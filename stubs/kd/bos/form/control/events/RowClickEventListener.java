// Platform stand-in: listens to row clicks of a grid.
package kd.bos.form.control.events;

public interface RowClickEventListener {
}

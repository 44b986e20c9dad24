// Platform stand-in: the check before an operation runs; it may be cancelled.
package kd.bos.form.events;

import lombok.Data;

@Data
public class BeforeDoOperationEventArgs {
    private final Object source;
    private boolean cancel;
}

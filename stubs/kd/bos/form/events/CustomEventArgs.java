// Platform stand-in: an event that a custom control sends to the server.
package kd.bos.form.events;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CustomEventArgs {
    private final String key;
    private final String eventName;
    private final String eventArgs;
}

// Platform stand-in: a shown form closed, with what it returns.
package kd.bos.form.events;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ClosedCallBackEvent {
    private final String actionId;
    private final Object returnData;
}

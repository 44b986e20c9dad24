// Platform stand-in: a control of a form, by key.
package kd.bos.form.control;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Control {
    protected final String key;
}

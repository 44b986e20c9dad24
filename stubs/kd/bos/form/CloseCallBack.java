// Platform stand-in: who is told, under which action id, when a shown form closes.
package kd.bos.form;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CloseCallBack {
    private final String className;
    private final String actionId;
}

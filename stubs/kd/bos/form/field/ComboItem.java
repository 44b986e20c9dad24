// Platform stand-in: one item of a combo field.
package kd.bos.form.field;

import kd.bos.dataentity.entity.LocaleString;

public record ComboItem(LocaleString caption, String value) {
}

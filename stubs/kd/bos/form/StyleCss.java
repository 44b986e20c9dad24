// Platform stand-in: inline size of a shown form.
package kd.bos.form;

import lombok.Data;

@Data
public class StyleCss {
    private String width;
    private String height;
}

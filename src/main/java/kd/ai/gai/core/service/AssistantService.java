/*
 * Reads the first gai_assistant row whose isdefault is true and maps it to an Assistant by field
 * name; when no row matches it returns null.
 */
package kd.ai.gai.core.service;

import kd.ai.gai.core.domain.dto.Assistant;
import kd.ai.gai.core.util.GaiUtils;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class AssistantService {
    /**
     * 标记为默认的助手，没有时为 null
     */
    public static Assistant getDefault() {
        DynamicObject[] rows = DataStore.query("gai_assistant", new QFilter("isdefault", "=", true));
        return rows.length == 0 ? null : GaiUtils.toBean(rows[0], Assistant.class);
    }
}

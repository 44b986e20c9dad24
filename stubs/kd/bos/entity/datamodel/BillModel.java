// Platform stand-in: the model of one form over the data store; row-indexed fields lie in its one entry; setValue fires propertyChanged, deleting a row fires afterDeleteRow.
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.AfterDeleteRowEventArgs;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import lombok.Getter;
import lombok.Setter;

public class BillModel implements IBillModel {
    private final String entity;
    private final AbstractFormPlugin plugin;
    @Getter
    @Setter
    private DynamicObject dataEntity = new DynamicObject();
    private boolean changed;

    public BillModel(String entity, AbstractFormPlugin plugin) {
        this.entity = entity;
        this.plugin = plugin;
    }

    @Override
    public void load(Object pk) {
        dataEntity = DataStore.query(entity, new QFilter("id", "=", pk))[0];
    }

    private List<Map<String, Object>> rows(String entryKey) {
        return (List<Map<String, Object>>) dataEntity.computeIfAbsent(entryKey, key -> new ArrayList<>());
    }

    /**
     * In this stub, any row index of zero or above goes to the first list-valued field of the
     * entity, whatever key is asked for, unlike the platform's model, which finds the entry that
     * owns the field.
     */
    private Map<String, Object> row(int row) {
        if (row < 0) {
            return dataEntity;
        }
        return dataEntity.values().stream().filter(List.class::isInstance).map(entry -> ((List<Map<String, Object>>) entry).get(row))
                .findFirst().orElseThrow();
    }

    @Override
    public Object getValue(String key) {
        return dataEntity.get(key);
    }

    @Override
    public Object getValue(String key, int row) {
        return row(row).get(key);
    }

    @Override
    public void setValue(String key, Object value) {
        setValue(key, value, -1);
    }

    @Override
    public void setValue(String key, Object value, int row) {
        Object old = row(row).put(key, value);
        changed = true;
        plugin.propertyChanged(new PropertyChangedArgs(new PropertyChangedArgs.Property(key), new ChangeData[]{new ChangeData(old, value)}));
    }

    @Override
    public int getEntryRowCount(String entryKey) {
        return rows(entryKey).size();
    }

    @Override
    public int createNewEntryRow(String entryKey) {
        rows(entryKey).add(new HashMap<>());
        return rows(entryKey).size() - 1;
    }

    @Override
    public void deleteEntryRow(String entryKey, int row) {
        rows(entryKey).remove(row);
        plugin.afterDeleteRow(new AfterDeleteRowEventArgs(entryKey, row));
    }

    @Override
    public boolean getDataChanged() {
        return changed;
    }

    @Override
    public void setDataChanged(boolean changed) {
        this.changed = changed;
    }
}

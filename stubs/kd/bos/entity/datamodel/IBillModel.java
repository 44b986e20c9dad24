// Stand-in for the form platform: a data model that loads a stored record.
package kd.bos.entity.datamodel;

public interface IBillModel extends IDataModel {
    void load(Object pk);
}

/*
 * Table dataset settings reporting HIVE as system type and HiveObject as type name; unknown JSON
 * keys are ignored during mapping.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HiveObject extends BasicTableDatasetTypeProperties {
    public HiveObject() {
    }

    @Override
    public String getSystemType() {
        return "HIVE";
    }
    @Override
    public String getType() { return "HiveObject"; }
}

/*
 * Table dataset settings whose system type label is MICROSOFT SQL AZURE and whose type name is
 * AzureSqlDatabase; unknown JSON keys are skipped.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureSqlTable extends BasicTableDatasetTypeProperties {
    public AzureSqlTable() {
    }

    @Override
    public String getSystemType() {
        return "MICROSOFT SQL AZURE";
    }

    @Override
    public String getType() { return "AzureSqlDatabase"; }
}

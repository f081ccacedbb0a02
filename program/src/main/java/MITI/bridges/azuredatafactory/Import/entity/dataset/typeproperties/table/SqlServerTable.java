/*
 * Table dataset settings reporting MICROSOFT SQL SERVER as system type and SqlServer as type name,
 * with unknown JSON keys skipped.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SqlServerTable extends BasicTableDatasetTypeProperties {
    public SqlServerTable() {
    }

    @Override
    public String getSystemType() {
        return "MICROSOFT SQL SERVER";
    }

    @Override
    public String getType() {
        return "SqlServer";
    }
}

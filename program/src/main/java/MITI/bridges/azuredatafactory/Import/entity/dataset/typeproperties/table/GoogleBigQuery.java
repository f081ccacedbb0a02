/*
 * Table dataset settings reporting GOOGLE BIGQUERY as system type and GoogleBigQueryObject as type
 * name, both fixed strings.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

public class GoogleBigQuery extends BasicTableDatasetTypeProperties {
    public GoogleBigQuery() {
    }

    @Override
    public String getSystemType() {
        return "GOOGLE BIGQUERY";
    }

    @Override
    public String getType() { return "GoogleBigQueryObject"; }
}

/*
 * Table dataset settings labelled DB2/390 as system type, while the type name comes from the base
 * class implementation.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

public class Db2Table extends BasicTableDatasetTypeProperties {
    public Db2Table() {
    }

    @Override
    public String getSystemType() {
        return "DB2/390";
    }

    @Override
    public String getType() { return super.getType(); }
}

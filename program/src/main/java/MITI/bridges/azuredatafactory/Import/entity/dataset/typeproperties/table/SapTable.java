/*
 * Table dataset settings that add nothing and take all behaviour from the table base.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;

public class SapTable extends BasicTableDatasetTypeProperties {
}

/*
 * Parquet sink connection with no fields beyond the base type.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity;

public class ParquetSink extends Connection {
}

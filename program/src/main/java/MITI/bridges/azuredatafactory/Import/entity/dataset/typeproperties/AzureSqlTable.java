/*
 * Reads the schema and table keys of a dataset's JSON type properties into DynamicContent fields
 * via ExpressionDeserializer and returns them as strings. The JSON keys and field names differ, so
 * renaming a field does not change which key is read.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureSqlTable extends BasicDatasetTypeProperties {
    /**
     * Starts as an empty DynamicContent so getSchemaName still works when the schema key is
     * missing.
     */
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "schema")
    DynamicContent schemaName = new DynamicContent();

    public String getSchemaName() {
        return schemaName.toString();
    }

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "table")
    DynamicContent tableName = new DynamicContent();

    public String getTableName() {
        return tableName.toString();
    }
}

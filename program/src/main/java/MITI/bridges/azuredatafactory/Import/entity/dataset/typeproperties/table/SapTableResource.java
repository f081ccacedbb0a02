/*
 * Maps an SAP table dataset's schema and table name from JSON expressions and returns each as
 * text. It extends the general dataset base, not the table one.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

public class SapTableResource extends BasicDatasetTypeProperties {
    /**
     * The JSON key is schema, though the field is named schemaName. Both fields carry the
     * dataset() to dataset prefix pair for the dynamic-content processor, and both default to
     * empty objects so the getters still work when a key is absent.
     */
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("schema") DynamicContent schemaName = new DynamicContent();

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("tableName") DynamicContent tableName = new DynamicContent();

    public String getSchemaName() {
        return schemaName.toString();
    }

    public String getTableName() {
        return tableName.toString();
    }
}

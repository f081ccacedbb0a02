/*
 * Binds the schema and table JSON keys into DynamicContent values and returns them as strings.
 * Unlike the similar classes here, its getters check the field for null and return null instead of
 * calling toString.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicTable extends BasicDatasetTypeProperties {
    /**
     * Initialized to an empty DynamicContent, so a missing schema key still yields whatever an
     * empty DynamicContent prints.
     */
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "schema")
    DynamicContent schemaName = new DynamicContent();

    public String getSchemaName() {
        // Null comes back only if binding set the field itself to null.
        return schemaName != null ? schemaName.toString() : null;
    }

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "table")
    DynamicContent tableName = new DynamicContent();

    public String getTableName() {
        return tableName != null ? tableName.toString() : null;
    }
}

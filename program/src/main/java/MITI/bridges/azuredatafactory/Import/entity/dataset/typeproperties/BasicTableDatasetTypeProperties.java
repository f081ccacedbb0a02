/*
 * Binds a dataset's schema and table keys and turns them into a quoted, dot-joined table reference
 * through concatSchema2Table. The two getters feed that method, and getSystemType reports a fixed
 * label.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicTableDatasetTypeProperties extends BasicDatasetTypeProperties {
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

    public String getSystemType() {
        return "SQLBASE";
    }

    /**
     * Wraps each part in double quotes and joins them with a dot, leaving the schema out when it
     * is null or empty and putting _unknown_ in place of a null or empty table. For example schema
     * dbo and table Orders give "dbo"."Orders", while an empty schema and empty table give
     * "_unknown_" in quotes.
     */
    public String concatSchema2Table() {
        String ret = "";
        String schema = getSchemaName();
        String table = getTableName();

        if (schema != null && !schema.isEmpty()) {
            ret = "\"" + schema + "\".";
        }

        if (table == null || table.isEmpty()) {
            table = "_unknown_";
        }
        ret += "\"" + table + "\"";

        return ret;
    }
}

/*
 * Db2 copy source whose query and table arrive as dynamic content. Each field carries a marker
 * naming the prefix "pipeline().parameters" and an empty replacement prefix. The getters return
 * the stored content's value.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Db2Source extends Connection {
    @DynamicContentProcessorMarker(parameterPfx = "pipeline().parameters",
            newPfx = "")
    @JsonProperty("query")
    DynamicContent query = new DynamicContent();

    public String getQuery() {
        return query.getValue();
    }

    @DynamicContentProcessorMarker(parameterPfx = "pipeline().parameters",
            newPfx = "")
    @JsonProperty("table")
    DynamicContent table = new DynamicContent();

    public String getTable() {
        return table.getValue();
    }
}

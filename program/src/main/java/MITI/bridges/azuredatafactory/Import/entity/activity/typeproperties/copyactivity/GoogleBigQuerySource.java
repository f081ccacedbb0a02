/*
 * Copy source whose query is bound as dynamic content without the marker used on Db2Source.
 * getQuery returns its value.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GoogleBigQuerySource extends Connection {
    @JsonProperty("query")
    DynamicContent query = new DynamicContent();

    public String getQuery() {
        return query.getValue();
    }
}

/*
 * Base type for copy source and sink connections, with the subclass chosen by name from the JSON
 * "type" property.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Type names not listed fall back to plain Connection, and visible also passes "type" on as an
 * ordinary property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = Connection.class,
        visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = GoogleBigQuerySource.class, name = "GoogleBigQuerySource"),
        @JsonSubTypes.Type(value = ParquetSink.class, name = "ParquetSink"),
        @JsonSubTypes.Type(value = Db2Source.class, name = "Db2Source")
})
public class Connection {
}

/*
 * Linked-service settings holding only the server value, read from JSON and returned as text; this
 * class is separate from the dataset SapTable class.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SapTable extends BasicLinkedServiceTypeProperties {
    @JsonProperty("server") DynamicContent server = new DynamicContent();

    public String getServer() { return this.server.toString(); }
}

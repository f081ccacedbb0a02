/*
 * Linked-service settings whose JSON url key lands in a field named path. getUrl returns it for
 * SapEccResource to use as a prefix.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SapEcc extends BasicLinkedServiceTypeProperties {
    @JsonProperty("url") DynamicContent path = new DynamicContent();

    public String getUrl() { return this.path.toString(); }
}

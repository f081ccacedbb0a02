/*
 * Linked-service settings holding the base url that RestResource.getPath casts to and puts before
 * each relative URL.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RestService extends BasicLinkedServiceTypeProperties {
    @JsonProperty("url") DynamicContent url = new DynamicContent();

    public String getUrl() { return this.url.toString(); }
}

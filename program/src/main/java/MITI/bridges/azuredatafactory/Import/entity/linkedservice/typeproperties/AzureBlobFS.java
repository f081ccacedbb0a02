/*
 * Linked-service settings holding only the url value, which is read from JSON and returned as text
 * by getUrl.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AzureBlobFS extends BasicLinkedServiceTypeProperties {
    @JsonProperty("url") DynamicContent url = new DynamicContent();

    public String getUrl() { return this.url.toString(); }
}

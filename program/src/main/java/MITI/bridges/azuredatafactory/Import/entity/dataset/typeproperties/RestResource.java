/*
 * Exposes the relativeUrl key as a string; no custom deserializer is named, so Jackson binds
 * DynamicContent by its own rules.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RestResource extends BasicDatasetTypeProperties {
    @JsonProperty(value = "relativeUrl")
    DynamicContent relativeUrl = new DynamicContent();

    public String getRelativeUrl() {
        return relativeUrl.toString();
    }
}

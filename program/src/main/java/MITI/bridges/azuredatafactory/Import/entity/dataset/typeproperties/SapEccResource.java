/*
 * Exposes the path key as a string; the field starts as an empty DynamicContent so getPath works
 * when the key is missing.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SapEccResource extends BasicDatasetTypeProperties {
    @JsonProperty(value = "path")
    DynamicContent path = new DynamicContent();

    public String getPath() {
        return path.toString();
    }
}

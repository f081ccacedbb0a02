/*
 * Supertype of the dataset type-property classes; getType yields an empty string unless a subclass
 * overrides it.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicDatasetTypeProperties {
    public String getType() {
        return "";
    }
}

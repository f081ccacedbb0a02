/*
 * Builds the address of an SapEcc-backed dataset from the linked service URL and the dataset's own
 * path value.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.SapEcc;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SapEccResource extends BasicFileDatasetTypeProperties {
    public SapEccResource() {
    }

    @JsonProperty("path") DynamicContent path = new DynamicContent();

    public String getPath() {
        return this.path.toString();
    }

    /**
     * Overloads the no-argument getPath above. It casts the typed properties to SapEcc, throwing
     * ClassCastException for any other type, and appends the path with no separator added.
     */
    @Override
    public String getPath(LinkedServiceProperties properties, String serviceName) {
        SapEcc rs = (SapEcc) properties.getTypedProperties();
        return rs.getUrl() + getPath();
    }
}

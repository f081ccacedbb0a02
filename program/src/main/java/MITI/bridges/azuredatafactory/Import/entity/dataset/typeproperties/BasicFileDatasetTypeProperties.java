/*
 * Holds the location object of file-based datasets and hands path and type lookups to it. Both
 * lookups return an empty string when no location was read.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.dataset.location.BasicFileLocation;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BasicFileDatasetTypeProperties extends BasicDatasetTypeProperties {
    @JsonProperty(value = "location")
    BasicFileLocation location;

    public BasicFileLocation getLocation() {
        return location;
    }

    /**
     * The linked-service properties and the referencing dataset name are passed straight to the
     * location, which builds the path.
     */
    public String getPath(LinkedServiceProperties lsprop, String refDsName) {
        return location != null ? location.getLocationPath(lsprop, refDsName) : "";
    }

    @Override
    public String getType() {
        return this.location != null ? this.location.getLocationType() : "";
    }
}

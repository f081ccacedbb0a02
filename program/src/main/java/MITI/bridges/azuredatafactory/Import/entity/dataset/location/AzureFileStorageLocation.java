/*
 * Models a file storage location with no fields of its own; its path is the fixed blob host, the
 * server variable name and the base-class folder-and-file path, with no container segment.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureFileStorageLocation extends BasicFileLocation {
    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "https://blob.core.windows.net@"+serverVariableName+getFilePath();
    }

    @Override
    public String getLocationType() { return "AzureFileStorage";}
}

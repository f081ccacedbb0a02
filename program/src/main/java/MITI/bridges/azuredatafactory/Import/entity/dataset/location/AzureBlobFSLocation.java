/*
 * Models a location whose path starts from the URL of its linked service rather than from the
 * server variable name. A file system name is added to the folder and file fields from the base
 * class.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.AzureBlobFS;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

//AzureBlobFSLocation. fileSystem. + folderPath .fileName
@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureBlobFSLocation extends BasicFileLocation {
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("fileSystem")
    DynamicContent fileSystem = new DynamicContent();

    public String getFileSystem() {
        return fileSystem.toString();
    }

    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        // The cast assumes the linked service's typed properties are AzureBlobFS; any other type
        // throws ClassCastException.
        AzureBlobFS lt = (AzureBlobFS) ls.getTypedProperties();
        String url = lt.getUrl();
        if (!url.isEmpty()) {
            if (!url.endsWith("/")) {
                url += "/";
            }
        }
        return url + getFileSystem() + getFilePath();
    }

    @Override
    public String getLocationType() { return "AzureBlobFS";}
}

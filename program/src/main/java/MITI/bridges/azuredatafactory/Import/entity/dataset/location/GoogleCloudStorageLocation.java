/*
 * Models a cloud storage location that adds a bucket name to the folder and file fields from the
 * base class. These are rendered under a fixed Google storage host, keyed by the server variable
 * name.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleCloudStorageLocation extends BasicFileLocation {
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("bucketName")
    DynamicContent bucketName = new DynamicContent();

    public String getBucketName() {
        return bucketName.toString();
    }

    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "https://storage.googleapis.com@"+serverVariableName+"/"+getBucketName()+getFilePath();
    }

    @Override
    public String getLocationType() { return "GoogleCloudStorage";}
}

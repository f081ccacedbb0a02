/*
 * Models an Amazon S3 file location read from dataset JSON, adding a bucket name to the folder and
 * file fields from BasicFileLocation and turning them into a location path string.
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
public class AmazonS3Location extends BasicFileLocation {
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("bucketName")
    DynamicContent bucketName = new DynamicContent();

    public String getBucketName() {
        return bucketName.toString();
    }

    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        // Puts the caller's server variable name after the fixed S3 host and an @, then a slash
        // and the bucket, then a slash and the folder-and-file path, which already starts with its
        // own slash; the linked service argument is not read here.
        return "http://s3.amazonaws.com@"+serverVariableName+"/"+getBucketName()+"/"+getFilePath();
    }

    @Override
    public String getLocationType() { return "AmazonS3";}
}

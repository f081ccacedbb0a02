/*
 * Base type for dataset file locations: Jackson reads the JSON "type" property to pick a subclass
 * and fills the shared folder and file fields through the expression deserializer. Callers then
 * ask the resulting object for its location path and location type. Subclasses override
 * getLocationPath to add their own host, bucket or container in front of the folder-and-file path
 * built here.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = BasicFileLocation.class, visible = true)
@JsonSubTypes({
        // Type names not listed here fall back to this base class through defaultImpl.
        // SftpLocation and AzureDataLakeStoreLocation both map to BasicServiceFileLocation.
        @JsonSubTypes.Type(value = FtpServerLocation.class, name = "FtpServerLocation"),
        @JsonSubTypes.Type(value = AmazonS3Location.class, name = "AmazonS3Location"),
        @JsonSubTypes.Type(value = AzureBlobStorageLocation.class, name = "AzureBlobStorageLocation"),
        @JsonSubTypes.Type(value = AzureBlobFSLocation.class, name = "AzureBlobFSLocation"),
        @JsonSubTypes.Type(value = AzureFileStorageLocation.class, name = "AzureFileStorageLocation"),
        @JsonSubTypes.Type(value = FileServerLocation.class, name = "FileServerLocation"),
        @JsonSubTypes.Type(value = HdfsLocation.class, name = "HdfsLocation"),
        @JsonSubTypes.Type(value=GoogleCloudStorageLocation.class, name = "GoogleCloudStorageLocation"),
        @JsonSubTypes.Type(value=BasicServiceFileLocation.class, name = "SftpLocation"),
        @JsonSubTypes.Type(value=HttpServerLocation.class, name = "HttpServerLocation"),
        @JsonSubTypes.Type(value=BasicServiceFileLocation.class, name = "AzureDataLakeStoreLocation")
        })
public class BasicFileLocation {
    // Filled from the same "type" property that selects the subtype; visible = true keeps that
    // property available for this field.
    @JsonProperty("type")
    String typeText;
    public String getTypeText(){return typeText;}
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("folderPath")
    DynamicContent folderPath = new DynamicContent();
    public String getFolderPath() {
        return folderPath.toString();
    }

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("fileName")
    DynamicContent fileName = new DynamicContent();
    public String getFileName() {
        return fileName.toString();
    }
    protected String getFilePath() {
        return getFilePath(getFolderPath(), getFileName());
    }
    // The result always starts with a slash. Folder "a/b" and file "c.csv" give /a/b/c.csv, a
    // folder with an empty file name gives /a/b/, and both empty give just /.
    public static String getFilePath(String folderPath, String fileName) {
        String s = "";
        if (!folderPath.isEmpty()) {
            s += "/" + folderPath;
        }
        if (!fileName.isEmpty()) {
            s += "/" + fileName;
        } else {
            s += "/";
        }
        return s;
    }
    // The base class has no host to build on, so it returns an empty path. getLocationType below
    // falls back to the raw JSON type text.
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "";
    }
    public String getLocationType() {
        return getTypeText();
    }
}

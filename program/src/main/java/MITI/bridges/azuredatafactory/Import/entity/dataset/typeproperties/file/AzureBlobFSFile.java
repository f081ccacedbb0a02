package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.location.BasicFileLocation;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureBlobFSFile extends BasicFileDatasetTypeProperties {
    /**
     * Both fields carry the dataset() to dataset prefix pair for the dynamic-content processor.
     * The default object lets the getters still call toString when the key is absent.
     */
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("folderPath") DynamicContent folderPath = new DynamicContent();

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("fileName") DynamicContent fileName = new DynamicContent();

    public String getFolderPath() {
        return this.folderPath.toString();
    }

    public String getFileName() {
        return this.fileName.toString();
    }

    @Override
    public String getPath(LinkedServiceProperties properties, String serviceName) {
        return "service://" + serviceName + BasicFileLocation.getFilePath(getFolderPath(), getFileName());
    }
}

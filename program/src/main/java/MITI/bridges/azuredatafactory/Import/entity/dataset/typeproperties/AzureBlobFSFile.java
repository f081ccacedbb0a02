/*
 * Binds the folderPath and fileName keys of a dataset's JSON type properties into two
 * DynamicContent values through ExpressionDeserializer and exposes each as a string. Unknown JSON
 * keys are skipped rather than failing the read.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AzureBlobFSFile extends BasicDatasetTypeProperties {
    /**
     * Tagged with the dataset() to dataset prefix pair; the initializer keeps the field non-null
     * when the key is absent, so getFolderPath can still call toString.
     */
    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "folderPath")
    DynamicContent folderPath = new DynamicContent();

    public String getFolderPath() {
        return folderPath.toString();
    }

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "fileName")
    DynamicContent fileName = new DynamicContent();

    public String getFileName() {
        return fileName.toString();
    }
}

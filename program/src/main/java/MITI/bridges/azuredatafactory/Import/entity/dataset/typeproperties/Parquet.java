/*
 * File dataset type properties that add a compressionCodec string, which stays null when the key
 * is absent.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Parquet extends BasicFileDatasetTypeProperties {
    @JsonProperty(value = "compressionCodec")
    String compressionCodec;
}

/*
 * Maps a Parquet file dataset, keeping only the compressionCodec string from JSON; it is left null
 * when absent and other keys are ignored.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Parquet extends BasicFileDatasetTypeProperties  {
    public Parquet() {
    }

    @JsonProperty("compressionCodec") String compressionCodec;
}

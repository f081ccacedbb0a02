/*
 * Binds an execute-pipeline activity: the name of the referenced pipeline, taken from the
 * "pipeline" object, and its parameters via EntityParameter.ParameterDeserializer.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PipelineExecutionActivityTypeProperties extends BasicActivityTypeProperties {
    String referenceName;
    public String getReferenceName() {
        return this.referenceName;
    }

    /**
     * The "pipeline" object must contain "referenceName", otherwise toString on the missing value
     * throws NullPointerException.
     */
    @JsonProperty("pipeline")
    void setDatasetReference(Map<String, Object> value) {
        this.referenceName = value.get("referenceName").toString();
    }

    @JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
    @JsonProperty("parameters")
    List<EntityParameter> pparameters = new ArrayList<>();
    public List<EntityParameter> getParameters() {
        return this.pparameters;
    }
}

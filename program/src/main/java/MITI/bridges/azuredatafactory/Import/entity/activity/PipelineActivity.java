/*
 * Maps one pipeline activity from JSON: its name, its type text, its input and output dataset
 * references with their parameters, its dependsOn entries and its typeProperties. The
 * typeProperties class is chosen from the sibling type text, and ActivityType turns the three
 * known type texts into constants.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.BasicActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.PipelineExecutionActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity representation of pipeline entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineActivity {
    public static enum ActivityType {
        EXECUTE_DATAFLOW("ExecuteDataFlow"),
        COPY("Copy"),
        EXECUTE_PIPELINE("ExecutePipeline");
        private String type;
        /**
         * A plain HashMap, so unlike EntityType this lookup is case-sensitive: "copy" gives null.
         */
        private static final Map<String, ActivityType> lookup = new HashMap<>();
        static {
            for (ActivityType type : values()) {
                lookup.put(type.getTypeText(), type);
            }
        }
        public static ActivityType get(String typeText) {
            return lookup.get(typeText);
        }
        private ActivityType(String type) {
            this.type = type;
        }
        public String getTypeText() {
            return this.type;
        }
        @Override
        public String toString() {
            return getTypeText();
        }
    }
    @JsonProperty("name")
    String name;
    @JsonProperty("type")
    String type;
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetReference {
        @JsonProperty("referenceName")
        String referenceName;
        public String getReferenceName() {
            return referenceName;
        }
        
        /**
         * Parameters may arrive either as an object of named contents or as an array, and the
         * custom deserializer reads both forms.
         */
        @JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
        @JsonProperty("parameters")
        List<EntityParameter> parameters = new ArrayList<>();
        public List<EntityParameter> getParameters() {
            return parameters;
        }
    }
    
    @JsonProperty("inputs")
    List<DatasetReference> inputs = new ArrayList<>();
    @JsonProperty("outputs")
    List<DatasetReference> outputs = new ArrayList<>();
    @JsonProperty("dependsOn")
    List<PipelineProperties.DependsOn> dependencies = new ArrayList<>();
    @JsonSubTypes({
            @JsonSubTypes.Type(value=DataflowActivityTypeProperties.class, name="ExecuteDataFlow"),
            @JsonSubTypes.Type(value=CopyActivityTypeProperties.class, name="Copy"),
            @JsonSubTypes.Type(value=PipelineExecutionActivityTypeProperties.class, name="ExecutePipeline")
    })
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type", defaultImpl = BasicActivityTypeProperties.class, visible = true)
    @JsonProperty("typeProperties")
    BasicActivityTypeProperties properties;
    
    public String getName() {
        return name;
    }
    public ActivityType getType() {
        // Returns null for activity types outside the enum, such as "Lookup"; getTypeText keeps
        // the raw text.
        return ActivityType.get(type);
    }
    public String getTypeText() {
        return type;
    }
    public List<PipelineProperties.DependsOn> getDependencies() {
        // Returns the live list, unlike the input and output getters.
        return dependencies;
    }
    public List<DatasetReference> getInputs() {
        // Returns a new list on each call, so adding or removing references leaves the activity
        // unchanged; the reference objects themselves are shared.
        return new ArrayList<>(inputs);
    }
    public List<DatasetReference> getOutputs() {
        return new ArrayList<>(outputs);
    }
    
    public BasicActivityTypeProperties getTypeProperties() {
        return properties;
    }
}

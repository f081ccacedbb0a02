/*
 * Binds the "dataflow" reference of a data flow activity: the referenced name, its parameters, and
 * per-source dataset parameters. Parameters go through EntityParameter.ParameterDeserializer.
 * Dataset parameters use the nested DataFlowSourceDeserializer, which accepts either an array of
 * source objects or an object keyed by source id. For the object form it runs the same parameter
 * deserializer on each value.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataflowActivityTypeProperties extends BasicActivityTypeProperties {
    @JsonProperty("dataflow")
    DataFlowReference dataflow;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataFlowSource {
        String sourceId;
        public String getSourceId() {
            return this.sourceId;
        }

        @JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
        @JsonProperty("parameters")
        List<EntityParameter> parameters = new ArrayList<>();
        public List<EntityParameter> getParameters() {
            return this.parameters;
        }
    }

    /**
     * Builds the dataset-parameter list from either JSON shape. Any other node, such as null or a
     * string, yields an empty list.
     */
    public static class DataFlowSourceDeserializer extends StdDeserializer<List<DataFlowSource>> {

        public DataFlowSourceDeserializer() {
            this(null);
        }

        protected DataFlowSourceDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public List<DataFlowSource> deserialize(
                JsonParser jp, DeserializationContext ctxt)
                throws IOException {
            List<DataFlowSource> result = new ArrayList<>();
            JsonNode node = jp.getCodec().readTree(jp);
            if(node.isArray()) {
                // The array form is re-read as text by a fresh ObjectMapper, so the annotations on
                // DataFlowSource apply but no settings of the outer mapper do.
                ObjectMapper mapper = new ObjectMapper();
                result = mapper.readValue(node.toString(),
                        new TypeReference<List<DataFlowSource>>(){});
            } else if(node.isObject()) {
                // Object form: each field name becomes a sourceId, e.g. {"src1": {...}} gives one
                // entry with sourceId "src1" and parameters parsed from its value.
                Iterator<Map.Entry<String,JsonNode>> fields = node.fields();
                while(fields.hasNext()) {
                    Map.Entry<String,JsonNode> kv = fields.next();
                    DataFlowSource param = new DataFlowSource();
                    param.sourceId = kv.getKey();

                    JsonParser contentParser = kv.getValue().traverse();
                    // Moves the tree parser onto its first token, since a parser from traverse()
                    // starts before any token and deserializers expect a current token.
                    contentParser.nextToken();
                    // A parser from traverse() has no codec, so the outer one is attached for the
                    // nested deserializer.
                    contentParser.setCodec(jp.getCodec());

                    param.parameters = new EntityParameter.ParameterDeserializer().deserialize(contentParser, ctxt);
                    result.add(param);
                }
            }

            return result;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataFlowReference {
        @JsonProperty("referenceName")
        String referenceName;
        public String getReferenceName() {
            return this.referenceName;
        }

        @JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
        @JsonProperty("parameters")
        List<EntityParameter> parameters = new ArrayList<>();
        public List<EntityParameter> getParameters() {
            return this.parameters;
        }

        @JsonDeserialize(using = DataFlowSourceDeserializer.class)
        @JsonProperty("datasetParameters")
        List<DataFlowSource> datasetParameters = new ArrayList<>();
        public List<DataFlowSource> getDatasetParameters() {
            return this.datasetParameters;
        }
    }

    public DataFlowReference getDataFlowReference() {
        return this.dataflow;
    }
}

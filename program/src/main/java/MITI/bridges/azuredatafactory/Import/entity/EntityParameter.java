/*
 * Holds a named parameter whose type and default value come from its DynamicContent, and supplies
 * a Jackson deserializer that turns a parameters node into a list. An object node yields one
 * parameter per field in document order, with each value read as DynamicContent. An array node is
 * read as a list of DatasetProperties.SchemaField instead.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A parameter in one of entity types
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityParameter {
    String name;
    public String getName() {
        return name;
    }
    DynamicContent content;
    public String getType() {
        return content.getType();
    }
    public String getDefaultValue() {
        return content.getValue();
    }
    public static class ParameterDeserializer extends StdDeserializer<List<EntityParameter>> {
        public ParameterDeserializer() {
            this(null);
        }
        protected ParameterDeserializer(Class<?> valueClass) {
            super(valueClass);
        }
        @Override
        public List<EntityParameter> deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
            // Returned as is for a missing, null or scalar node, so callers get an empty list
            // rather than null.
            List<EntityParameter> parameters = new ArrayList<>();
            try {
                JsonNode node = jsonParser.getCodec().readTree(jsonParser);
                if (node != null && !node.isNull()) {
                    if (node.isArray()) { // array form is read as schema fields
                        // The node is turned back into text and parsed by a new ObjectMapper, so
                        // the settings of the calling mapper do not apply here; the raw cast
                        // places SchemaField objects in the returned list.
                        parameters = (List) new ObjectMapper().readValue(node.toString(), new TypeReference<List<DatasetProperties.SchemaField>>() {});
                    } else if (node.isObject()) { // object form maps parameter names to their content
                        Iterator<Map.Entry<String, JsonNode>> it = node.fields();
                        while (it != null && it.hasNext()){
                            Map.Entry<String, JsonNode> entry = it.next();
                            EntityParameter parameter = new EntityParameter();
                            parameter.name = entry.getKey();
                            JsonParser p = entry.getValue().traverse();
                            // traverse gives a parser positioned before the first token, so it
                            // must be advanced. The codec is set so that DynamicContent can be
                            // read from it.
                            p.nextToken();
                            p.setCodec(jsonParser.getCodec());
                            parameter.content = ctxt.readValue(p, DynamicContent.class);
                            parameters.add(parameter);
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures are printed and swallowed; parameters read before the failure stay in
                // the returned list.
                System.out.println(ex);
            }
            
            return parameters;
        }
    }
}

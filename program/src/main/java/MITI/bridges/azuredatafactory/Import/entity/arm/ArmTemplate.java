/*
 * Binds an ARM template. The "parameters" object is flattened into a name-to-value map and also
 * sets factoryName, and "resources" becomes a list of BasicEntity.
 */
package MITI.bridges.azuredatafactory.Import.entity.arm;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArmTemplate {
    public String factoryName;

    Map<String, Object> parameters = new HashMap<>();
    /**
     * Returns "" when the name is absent or its stored value is null.
     */
    public String getParameterValue(String name) {
        String result = "";
        if(parameters.containsKey(name) && parameters.get(name) != null) {
            result = parameters.get(name).toString();
        }
        return result;
    }

    @JsonProperty("parameters")
    void setFolder(Map<String, Object> value) {
        Object resource = value.get("factoryName");
        if(resource != null && resource instanceof Map) {
            // The cast assumes defaultValue is a string, and another type throws
            // ClassCastException.
            this.factoryName = (String) ((Map) resource).get("defaultValue");
        }

        for(Map.Entry<String, Object> me : value.entrySet()) {
            String parameterName = me.getKey();

            Object parameterToAdd = me.getValue();
            Object val = "" ;
            // Stored value: defaultValue when present, else the parameter name itself, e.g.
            // {"env":{"type":"String"}} stores "env". A null or non-object value stores "".
            if(parameterToAdd != null && parameterToAdd instanceof Map) {
                val = ((Map)parameterToAdd).get("defaultValue");
                if(val == null) {
                    val = parameterName;
                }
            }

            parameters.put(parameterName, val);
        }
    }

    @JsonProperty("resources")
    public List<BasicEntity> resource = new ArrayList<>();
}

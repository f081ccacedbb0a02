/*
 * Reads a sink step either as a list of schema fields or as a column map. init uses the input
 * function call when there is one, parsing each argument into a field; otherwise it reads the
 * mapColumn call into a map from left operand to right operand. A single init fills at most one of
 * the two collections, and its result reports whether that collection ended up non-empty.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SinkScriptObj extends BasicScriptObj {
    private List<ScriptField> schemaFields;
    /**
     * Insertion-ordered, so columns come back in the order their left operands first appeared.
     */
    private Map<String,String> mapping;

    public SinkScriptObj() {
        super(ScriptProcessor.ScriptObjType.SINK);
        schemaFields=new ArrayList<>();
        mapping=new LinkedHashMap<>();
    }

     boolean init(FuncParameters parameters) {
        // Stays true when neither input nor mapColumn is present, so such a sink still succeeds
        // with both collections empty.
        boolean result=true;
        GenericScriptParameter valParam=parameters.get("input");
        if (valParam!=null && valParam instanceof FunctionCall) {
            Collection<GenericScriptParameter> argColumns=((FunctionCall) valParam).getFunctionParameters().values();
            for (GenericScriptParameter param : argColumns) {
                // Arguments for which parseSchema returns null add no field.
                ScriptField field = parseSchema(param.getOriginalText());
                if (field!=null) {
                    schemaFields.add(field);
                }
            }
             result=schemaFields.size()>0;
        } else {
             valParam = parameters.get("mapColumn");
             if (valParam != null && valParam instanceof FunctionCall) {
                 Map<String, GenericScriptParameter> argMap=((FunctionCall) valParam).getFunctionParameters();
                 Collection<GenericScriptParameter> argColumns = argMap.values();
                 for (GenericScriptParameter param : argColumns) {
                     MappingOperation operation=param.getOperation();
                     if (operation!=null) {
                         // Keyed by left operand, so a repeated left side keeps the last right
                         // operand at its first position. A plain column maps its namesake.
                         mapping.put(operation.getLeftOperand(),operation.getRightOperand()!=null ? operation.getRightOperand() : operation.getLeftOperand());
                     }
                 }
                 // For example, a mapColumn call whose arguments all lack text leaves the map
                 // empty and makes init fail.
                 result=mapping.size()>0;
             }
         }
        return result;
    }

    public List<ScriptField> getSchemaFields() {
        return schemaFields;
    }

    public Map<String, String> getMapping() {
        return mapping;
    }

}

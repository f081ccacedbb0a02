/*
 * Collects the column mappings of a select step. init looks up the mapColumn function call and
 * turns its arguments into mapping operations, in the iteration order of the call's argument map,
 * and getMapping returns that list.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectScriptObj extends BasicScriptObj {
    private List<MappingOperation> mapping;

    public SelectScriptObj() {
        super(ScriptProcessor.ScriptObjType.SELECT);
        mapping=new ArrayList<>();

    }

    /**
     * Always succeeds, so a step without a mapColumn call ends with an empty mapping.
     */
    boolean init(FuncParameters parameters) {
        //{mapColumn("mapColumn" : each, each, FirstRow : each) }
        GenericScriptParameter valParam=parameters.get("mapColumn");
        if (valParam!=null && valParam instanceof FunctionCall) {
            Map<String, GenericScriptParameter> argMap=((FunctionCall) valParam).getFunctionParameters();
            for (Map.Entry<String, GenericScriptParameter> param : argMap.entrySet()) {
                // Arguments keyed each are passed over and add no mapping.
                if (!param.getKey().equals("each")) {
                    MappingOperation operation=param.getValue().getOperation();
                    // A null operation means the argument had no text, and the argument is
                    // dropped.
                    if (operation!=null) {
                        mapping.add(operation);
                    }
                }

            }

        }

        return true;

    }

    public List<MappingOperation> getMapping() {
        return mapping;
    }

}

/*
 * Records whether a union step combines its inputs by name, taken from the byName named parameter.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

public class UnionScriptObj extends BasicScriptObj {
    boolean isByName=false;

    public UnionScriptObj() {
        super(ScriptProcessor.ScriptObjType.UNION);
    }

    /**
     * Fails and leaves isByName false when byName is missing or is not a named parameter.
     */
    boolean init(FuncParameters parameters) {
        boolean result=false;
        GenericScriptParameter valParam=parameters.get("byName");
        if (valParam != null && valParam instanceof NamedParameter) {
            isByName = ((NamedParameter) valParam).getBoolean();
            result=true;
        }
        return result;
    }

    public boolean isByName() {
        return isByName;
    }

}

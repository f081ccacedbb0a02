/*
 * Reads an exists statement: its condition and whether it is negated.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

public class ExistsScriptObj extends BasicScriptObj {
    String condition;
    boolean negate=false;

    public ExistsScriptObj() {
        super(ScriptProcessor.ScriptObjType.EXISTS);
    }

    /**
     * exists(id == custId, negate:true, ...): the condition is the first positional parameter.
     */
    boolean init(FuncParameters parameters) {
        // get with an int reads the positional parameters; get with a string, below, is the map
        // lookup by name.
        GenericScriptParameter valParam=parameters.get(0);
        if (valParam!=null) {
            condition=valParam.getCondition();
        }
        GenericScriptParameter negateParam=parameters.get("negate");
        if (negateParam instanceof NamedParameter) {
            // Without a named negate parameter, negate stays false.
            negate=((NamedParameter) negateParam).getBoolean();
        }
        // Fails only when there is no positional parameter to use as the condition.
        return valParam!=null;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isNegate() {
        return negate;
    }

}

/*
 * Holds the condition of a lookup step: init copies the condition read from the first positional
 * parameter, and getConditionText hands it on.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

public class LookupScriptObj extends BasicScriptObj {
    String conditionText;

    public LookupScriptObj() {
        super(ScriptProcessor.ScriptObjType.LOOKUP);
        conditionText="";
    }

    /**
     * Fails and keeps the empty condition when there is no first positional parameter.
     */
    boolean init(FuncParameters parameters) {
        boolean result=false;
        GenericScriptParameter valParam=parameters.get(0);
        if (valParam!=null) {
            conditionText=valParam.getCondition();
            result=true;
        }
        return result;
    }

    public String getConditionText() {
        return conditionText;
    }

}

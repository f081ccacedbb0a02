package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;

/**
 * A statement whose function the script processor does not know; it keeps the function name.
 */
public class GenericScriptObj extends BasicScriptObj {
    String functionName;

    public GenericScriptObj(String functionName) {
        super(ScriptProcessor.ScriptObjType.UNKNOWN);
        this.functionName=functionName;
    }

    boolean init(FuncParameters parameters) {
        return true;
    }

    public String getFunctionName() {
        return functionName;
    }

}

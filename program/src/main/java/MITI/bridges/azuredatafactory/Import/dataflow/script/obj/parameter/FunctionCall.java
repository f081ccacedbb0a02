/*
 * Wraps a parsed name(...) call: the function name and its already-split argument list, which step
 * objects reach by testing for FunctionCall and calling getFunctionParameters.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;

public class FunctionCall extends GenericScriptParameter {
    String functionName;
    BasicScriptObj.FuncParameters funcParameters;

    public FunctionCall(String functionName, BasicScriptObj.FuncParameters funcParameters) {
        super(ParameterType.FunctionCall);
        this.functionName=functionName;
        this.funcParameters=funcParameters;
    }

    public String getName() {
        return functionName;
    }

    public BasicScriptObj.FuncParameters getFunctionParameters() {
        return funcParameters;
    }

}

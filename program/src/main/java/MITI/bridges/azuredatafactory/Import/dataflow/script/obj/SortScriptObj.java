/*
 * Records which columns a sort step orders by and in which direction. init walks every parameter,
 * picks the function calls named asc or desc, and maps the condition of each call's first argument
 * to that direction. The map is a HashMap, so the order of the sort keys is not kept, and a column
 * listed twice keeps the direction seen last.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.HashMap;
import java.util.Map;

public class SortScriptObj extends BasicScriptObj {
    Map<String,String> column2Sort;
    private static final String ASC="asc";
    private static final String DESC="desc";

    public SortScriptObj() {
        super(ScriptProcessor.ScriptObjType.SORT);
        column2Sort=new HashMap<>();
    }

    boolean init(FuncParameters parameters) {
        boolean result=false;
        FuncParameters scriptParameters=null;
        String sortType=null;
        // Parameters that are not function calls are skipped.
        for (GenericScriptParameter asc:parameters.values()) {
            if (asc instanceof FunctionCall) {
                if (asc.getName().equals(ASC)) {
                    scriptParameters = ((FunctionCall) asc).getFunctionParameters();
                    sortType=ASC;
                } else if (asc.getName().equals(DESC)) {
                    scriptParameters = ((FunctionCall) asc).getFunctionParameters();
                    sortType=DESC;
                }
                if (scriptParameters!=null) {
                    GenericScriptParameter valParam = scriptParameters.get(0);
                    if (valParam != null) {
                        column2Sort.put(valParam.getCondition(), sortType);
                        // init succeeds once any column has been recorded.
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public Map<String, String> getSortColumns() {
        return column2Sort;
    }

}

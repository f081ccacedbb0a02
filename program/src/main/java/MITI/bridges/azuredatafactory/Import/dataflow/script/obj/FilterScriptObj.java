/*
 * Reads a filter statement's condition text.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

public class FilterScriptObj extends BasicScriptObj {
    String filterExpressionText;

    public FilterScriptObj() {
        super(ScriptProcessor.ScriptObjType.FILTER);
    }

    /**
     * The condition is the first positional parameter: filter(total > 100).
     */
    boolean init(FuncParameters parameters) {
        // Only the first positional argument counts, and any further one is ignored.
        GenericScriptParameter valParam=parameters.get(0);
        if (valParam!=null) {
            filterExpressionText=valParam.getCondition();
        }
        // With no positional argument, init fails and the text stays null, so
        // getFilterExpressionText can return null.
        return valParam!=null;
    }

    public String getFilterExpressionText() {
        return filterExpressionText;
    }

}

/*
 * Reads a join statement: its condition and the join type text.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

public class JoinScriptObj extends BasicScriptObj {
    String joinConditionText;
    /**
     * Empty, not null, when the statement names no join type.
     */
    String joinTypeText="";

    public JoinScriptObj() {
        super(ScriptProcessor.ScriptObjType.JOIN);
    }

    /**
     * join(id == custId, joinType:'inner', ...): the condition is the first positional parameter.
     */
    boolean init(FuncParameters parameters) {
        GenericScriptParameter valParam=parameters.get(0);
        if (valParam!=null) {
            joinConditionText=valParam.getCondition();
        }
        // Looked up by key; only a NamedParameter stored under joinType sets the type.
        GenericScriptParameter typeParam=parameters.get("joinType");
        if (typeParam instanceof NamedParameter) {
            joinTypeText=((NamedParameter) typeParam).getValue();
        }
        // Whether a join type is found has no effect on the result; only a missing condition
        // fails.
        return valParam!=null;
    }

    public String getJoinConditionText() {
        return joinConditionText;
    }

    public String getJoinTypeText() {
        return joinTypeText;
    }

}

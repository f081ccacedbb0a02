/*
 * Reads a derive statement into its column mappings, in script order.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.List;

public class DeriveScriptObj extends BasicScriptObj {
    private List<MappingOperation> mapping;

    public DeriveScriptObj() {
        super(ScriptProcessor.ScriptObjType.DERIVE);
        mapping=new ArrayList<>();
    }

    /**
     * derive(total = price * qty, ...): one mapping operation per positional parameter.
     */
    boolean init(FuncParameters parameters) {
        for (int i=0;parameters.get(i)!=null;++i) {
            MappingOperation operation=parameters.get(i).getOperation();
            // Keeps only parameters with an expression after the equals sign, so derive(total =
            // price * qty) gives left operand total and right operand price * qty. If none is
            // kept, init returns false.
            if (operation!=null && operation.getRightOperand()!=null) {
                mapping.add(operation);
            }
        }
        return mapping.size()>0;
    }

    public List<MappingOperation> getMapping() {
        return mapping;
    }

}

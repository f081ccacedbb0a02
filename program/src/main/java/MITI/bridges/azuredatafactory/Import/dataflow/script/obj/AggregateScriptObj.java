/*
 * Reads an aggregate statement into its group-by columns and a map from every output column to its
 * aggregate expression, with the group-by columns first.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AggregateScriptObj extends BasicScriptObj {
    private List<String> groupByColumns;
    /**
     * Output column to its aggregate expression; a group-by column maps to null.
     */
    private Map<String,String> columnOperations;

    public AggregateScriptObj() {
        super(ScriptProcessor.ScriptObjType.AGGREGATE);
        groupByColumns=new ArrayList<>();
        columnOperations=new LinkedHashMap<>();
    }

    /**
     * aggregate(groupBy(a, b), total = sum(x), ...): the group-by columns first, then the
     * aggregates.
     */
    boolean init(FuncParameters parameters) {
        // The groupBy call is found by key, because a function call is stored under its function's
        // name.
        GenericScriptParameter groupBy=parameters.get("groupBy");
        if (groupBy instanceof FunctionCall) {
            FuncParameters columns=((FunctionCall) groupBy).getFunctionParameters();
            // Reads the groupBy call's positional arguments until get returns null, dropping the
            // braces around a name.
            for (int i=0;columns.get(i)!=null;++i) {
                String column=unbrace(columns.get(i).getCondition());
                groupByColumns.add(column);
                columnOperations.put(column, null);
            }
        }
        for (int i=0;parameters.get(i)!=null;++i) {
            MappingOperation operation=parameters.get(i).getOperation();
            // The groupBy call is also positional, so it is skipped by identity; plain names
            // without an expression are skipped too. For aggregate(groupBy(region), total =
            // sum(amount)) the map becomes region to null, then total to sum(amount).
            if (parameters.get(i)!=groupBy && operation!=null && operation.getRightOperand()!=null) {
                columnOperations.put(operation.getLeftOperand(), operation.getRightOperand());
            }
        }
        // A statement with neither group-by columns nor aggregates fails, which makes the script
        // processor log a warning.
        return columnOperations.size()>0;
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    public Map<String, String> getColumnOperations() {
        return columnOperations;
    }

}

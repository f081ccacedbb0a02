/*
 * Gathers what a source step provides: schema fields parsed from its output function call, plus a
 * query and a row url column read from named parameters. Each parameter is read on its own and any
 * may be missing; query and fileNameColumn then stay null and schemaFields stays empty.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SourceScriptObj extends BasicScriptObj {
    private List<ScriptField> schemaFields;
    private String query=null;
    private String fileNameColumn=null;

    public SourceScriptObj() {
        super(ScriptProcessor.ScriptObjType.SOURCE);
        schemaFields=new ArrayList<>();
    }

    /**
     * Always returns true, whatever was found.
     */
    public boolean init(FuncParameters parameters) {
        // One bit per parameter read: 0x01 output, 0x02 query, 0x04 rowUrlColumn, so output plus
        // query gives 0x03.
        int hRef=0x00;
        GenericScriptParameter valParam = parameters.get("output");
        if (valParam != null && valParam instanceof FunctionCall) {
            Collection<GenericScriptParameter> funcArgList=((FunctionCall) valParam).getFunctionParameters().values();
            for (GenericScriptParameter param : funcArgList) {
                // Arguments that parseSchema turns into null are skipped.
                ScriptField field = parseSchema(param.getOriginalText());
                if (field!=null) {
                    schemaFields.add(field);
                }
            }
            hRef|=0x01;
        }
        valParam = parameters.get("query");
        if (valParam != null && valParam instanceof NamedParameter) {
            query=((NamedParameter) valParam).getValue();
            hRef|=0x02;
        }
        valParam = parameters.get("rowUrlColumn");
        if (valParam != null && valParam instanceof NamedParameter) {
            // The rowUrlColumn value is what getFileNameColumn returns.
            fileNameColumn=((NamedParameter) valParam).getValue();
            hRef|=0x04;
        }
        return true;
    }

    public List<ScriptField> getSchemaFields() {
        return schemaFields;
    }

    public String getFileNameColumn() {
        return fileNameColumn;
    }

    public String getQuery() {
        return query;
    }

}

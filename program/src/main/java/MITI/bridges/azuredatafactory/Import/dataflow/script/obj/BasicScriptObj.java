package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One statement of a data flow script: "pred1, pred2 function(parameters) ~> id". The subclass
 * reads its parameters in init, which returns false when they are not what it expects.
 */
public abstract class BasicScriptObj {
    protected String id;
    private final ScriptProcessor.ScriptObjType type;
    private final List<String> predecessors=new ArrayList<>();

    protected BasicScriptObj(ScriptProcessor.ScriptObjType type) {
        this.type=type;
    }

    abstract boolean init(FuncParameters parameters);

    /**
     * Sets the id and the predecessors of the statement, then reads its parameters.
     */
    public boolean init(String id, List<String> predecessors, FuncParameters parameters) {
        this.id=id;
        this.predecessors.addAll(predecessors);
        return init(parameters);
    }

    public String getId() {
        return id;
    }

    public ScriptProcessor.ScriptObjType getType() {
        return type;
    }

    public List<String> getPredecessors() {
        return predecessors;
    }

    @Override
    public String toString() {
        return type+" "+id+" "+predecessors;
    }

    /**
     * The parameters of a call, by name in script order: a named parameter under its name, a
     * function call under the function's name, another parameter under its text; a key already
     * taken gets its position appended.
     */
    public static class FuncParameters extends LinkedHashMap<String, GenericScriptParameter> {
        private final List<GenericScriptParameter> positional=new ArrayList<>();

        void add(GenericScriptParameter parameter) {
            String key=parameter.getName()!=null ? parameter.getName() : parameter.getOriginalText().trim();
            if (containsKey(key)) {
                key+="#"+size();
            }
            put(key, parameter);
            if (!(parameter instanceof NamedParameter)) {
                positional.add(parameter);
            }
        }

        /**
         * The index-th parameter that is not a named one, or null.
         */
        public GenericScriptParameter get(int index) {
            return index<positional.size() ? positional.get(index) : null;
        }
    }

    /**
     * Parses the arguments of the call text "fname(arg, ...)"; a missing closing bracket is
     * tolerated.
     */
    public static FuncParameters getFunctionParameters(String fText, String fname) {
        String text=fText.trim();
        int start=text.indexOf(fname+"(")+fname.length()+1;
        int end=ScriptProcessor.closingBracket(text, start-1);
        String args=end<0 ? text.substring(start) : text.substring(start, end);
        FuncParameters parameters=new FuncParameters();
        for (String arg : ScriptProcessor.splitTopLevel(args, ',')) {
            GenericScriptParameter parameter=GenericScriptParameter.create(arg);
            if (parameter!=null) {
                parameters.add(parameter);
            }
        }
        return parameters;
    }

    static Pattern schemaPattern=Pattern.compile("\\A\\s*(\\{[^}]*\\}|\\S+)\\s+as\\s+(.+?)\\s*\\z", Pattern.DOTALL);

    /**
     * Reads a column of a schema, "name as type" ({a name} with spaces in braces); null for any
     * other text.
     */
    protected ScriptField parseSchema(String text) {
        ScriptField field=null;
        if (text!=null) {
            Matcher matcher=schemaPattern.matcher(text);
            if (matcher.find()) {
                field=new ScriptField(unbrace(matcher.group(1)), matcher.group(2));
            }
        }
        return field;
    }

    static String unbrace(String name) {
        String s=name.trim();
        return s.startsWith("{") && s.endsWith("}") ? s.substring(1, s.length()-1) : s;
    }

    public static class ScriptField {
        String name;
        String typeName;

        public ScriptField(String name, String typeName) {
            this.name=name;
            this.typeName=typeName;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * A mapping "column = expression" (a plain "column" has no right operand) or a condition,
     * whose whole text is the left operand.
     */
    public static class MappingOperation {
        public enum OperationType {
            Condition, Mapping
        }

        String leftOperand;
        String rightOperand;

        public MappingOperation(String text, OperationType type) {
            int eq=type==OperationType.Mapping ? assignment(text) : -1;
            if (eq<0) {
                leftOperand=type==OperationType.Mapping ? unbrace(text) : text.trim();
            } else {
                leftOperand=unbrace(text.substring(0, eq));
                rightOperand=text.substring(eq+1).trim();
            }
        }

        /**
         * The first "=" outside brackets and quotes that is not part of ==, !=, <= or >=.
         */
        static int assignment(String text) {
            int at=-1;
            while ((at=ScriptProcessor.findTopLevel(text, "=", at+1))>=0) {
                if (at+1<text.length() && text.charAt(at+1)=='=') {
                    ++at;
                } else if (at==0 || "=!<>".indexOf(text.charAt(at-1))<0) {
                    return at;
                }
            }
            return -1;
        }

        public String getLeftOperand() {
            return leftOperand;
        }

        public String getRightOperand() {
            return rightOperand;
        }
    }

}

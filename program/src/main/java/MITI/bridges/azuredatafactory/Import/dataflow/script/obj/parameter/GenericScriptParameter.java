/*
 * Classifies one argument text of a data flow script. create yields a NamedParameter for name:
 * value text, a FunctionCall when the whole text is one name(...) call, and a plain
 * GenericScriptParameter for anything else. The stored original text is what getCondition and
 * getOperation reparse as a MappingOperation, so step objects can read a condition or a mapping
 * from any kind of parameter.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericScriptParameter {
    public enum ParameterType {
        NamedParameterAssignment, Operation, FunctionCall, Other
    }

    ParameterType type = ParameterType.Other;

    String originalText;

    /**
     * The base kind has no name; FunctionCall returns its function name, which SortScriptObj
     * compares with asc and desc.
     */
    public String getName() {
        return null;
    }

    public GenericScriptParameter() {
        this(ParameterType.Other);
    }

    protected GenericScriptParameter(ParameterType type) {
        this.type=type;
    }

    /*
     if starts with name: - named parameter
     if starts with word( - function invocation
     else (also when starting with "(")
        simple expression
     */
    static Pattern funcPattern=Pattern.compile("\\A\\s*(\\w+)\\(");
    /**
     * The named form is tested first; x: f(y) gives name x and value f(y).
     */
    static Pattern valPattern=Pattern.compile("\\A\\s*((\\S+):(.+))");
    static Pattern brPattern=Pattern.compile("\\A\\s*\\(");

    public static GenericScriptParameter create(String originalText) {
        GenericScriptParameter param=null;;
        String text=originalText.trim();
        // Blank or whitespace-only text gives null.
        if (!text.isEmpty()) {
            Matcher vxMatcher=valPattern.matcher(text);
            Matcher fnMatcher=funcPattern.matcher(text);
            Matcher brMatcher=brPattern.matcher(text);
            if (vxMatcher.find()) {
                String val=vxMatcher.group(2);
                String pv = vxMatcher.group(3).trim();
                param=new NamedParameter(val, pv);
                param.originalText=originalText;
                param.originalText=vxMatcher.group(1).trim();
            } else if (fnMatcher.find()) {
                String fname=fnMatcher.group(1);
                int fStart=text.indexOf(fname+"(");
                int fAge=text.length();
                // Counting starts at 1 for the call's opening bracket; fAge keeps the text length
                // if the count never reaches 0.
                int brCount=1;
                // find the bracket closing the function call
                for (int i=fStart+(fname+"(").length();i<text.length();++i) {
                    char ch=text.charAt(i);
                    if (ch=='(') ++brCount;
                    if (ch==')') --brCount;
                    if (brCount==0) {fAge=i; break;}
                }
                String fText="";
                // For example, f(g(x)) closes at its last index 6, so fText is the whole text and
                // tail is empty; f(x) + 1 closes at 3, leaving tail + 1.
                if (fAge>=text.length()-1) {
                    fText=text.substring(fStart);
                } else {
                    fText = text.substring(fStart, fAge);
                }
                String tail="";
                if (text.length()-1>fAge) {
                    tail = text.substring(fAge+1).trim();
                }

                //  this is func call
                if (tail.isEmpty()) {
                    // Only text that ends with the call's closing bracket, or never closes it,
                    // becomes a FunctionCall built from the whole call text and its name.
                    BasicScriptObj.FuncParameters parameters = BasicScriptObj.getFunctionParameters(fText, fname);
                    param=new FunctionCall(fname, parameters);
                    param.originalText=fText;
                } else {
                    // Text continuing after the call is kept whole as a plain expression.
                    param=new GenericScriptParameter();
                    param.originalText=originalText;
                }
            } else if (brMatcher.find()) {
                param=new GenericScriptParameter();
                param.originalText=originalText;
            } else {
                param=new GenericScriptParameter();
                param.originalText=originalText;
            }
            text.trim();
        }
        return param;
    }

    /**
     * Returns null without stored text; otherwise the left operand of a condition built anew from
     * the text.
     */
    public String getCondition() {
        String ext=null;
        if (originalText!=null) {
            BasicScriptObj.MappingOperation op=new BasicScriptObj.MappingOperation(originalText, BasicScriptObj.MappingOperation.OperationType.Condition);
            ext=op.getLeftOperand();
        }
        return ext;
    }

    /**
     * Built anew on every call; null only without stored text, which SelectScriptObj and
     * SinkScriptObj check to skip an argument.
     */
    public BasicScriptObj.MappingOperation getOperation() {
        BasicScriptObj.MappingOperation ext=null;
        if (originalText!=null) {
            ext=new BasicScriptObj.MappingOperation(originalText, BasicScriptObj.MappingOperation.OperationType.Mapping);
        }
        return ext;
    }

    public String getOriginalText() {
        return originalText;
    }

}

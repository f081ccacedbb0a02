/*
 * Parses a mapping data flow script into its default parameters and one typed statement object per
 * "~> id". It scans at top level, so commas, arrows and brackets inside brackets or quotes are
 * left alone. processScript strips the leading parameters block, cuts the rest at each top-level
 * arrow and takes the id after it. It then hands the statement text to processStatement, which
 * splits off the predecessors, picks the class by function name in create and lets that class's
 * init parse the arguments. findTopLevel is the one scanner; closingBracket and splitTopLevel are
 * built on it and also serve the statement classes.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.AggregateScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.DeriveScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.ExistsScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.FilterScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.GenericScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.JoinScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.LookupScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SelectScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SinkScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SortScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SourceScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SplitScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.UnionScriptObj;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the script of a mapping data flow: an optional parameters{...} block, then statements
 * "pred1, pred2 function(parameters) ~> id", where a source has no predecessor and a split's id
 * names its outputs, as in split1@(big, small).
 */
public class ScriptProcessor {

    /**
     * UNKNOWN is the type of every statement whose function name create does not list.
     */
    public enum ScriptObjType {
        SOURCE, SINK, SELECT, FILTER, JOIN, LOOKUP, EXISTS, UNION, SPLIT, SORT, DERIVE, AGGREGATE, UNKNOWN
    }

    public static class DFSParameter {
        String name;
        String valueText;

        DFSParameter(String name, String valueText) {
            this.name=name;
            this.valueText=valueText;
        }

        public String getName() {
            return name;
        }

        /**
         * The default value as written, e.g. 'EU' or 3; empty when there is none.
         */
        public String getValueText() {
            return valueText;
        }
    }

    public static class DFSMetadata {
        List<BasicScriptObj> objects=new ArrayList<>();
        List<DFSParameter> parameters=new ArrayList<>();

        public List<BasicScriptObj> getObjects() {
            return objects;
        }

        public List<DFSParameter> getParameters() {
            return parameters;
        }
    }

    /**
     * Matches only at the very start of the script, so a parameters block placed later is not
     * read.
     */
    static Pattern parametersPattern=Pattern.compile("\\A\\s*parameters\\s*\\{");
    /**
     * Matches a name, the word as, then a type up to an optional bracketed default. For "region as
     * string ('EU')" group 1 is region and group 2 is 'EU'; with no brackets group 2 is null.
     */
    static Pattern parameterPattern=Pattern.compile("\\A\\s*(\\S+)\\s+as\\s+[^(]+?\\s*(?:\\((.*)\\))?\\s*\\z", Pattern.DOTALL);
    /**
     * Finds the first word followed by an opening bracket, so in "src1, src2 join(...)" it finds
     * join and leaves the predecessors before it.
     */
    static Pattern functionPattern=Pattern.compile("(\\w+)\\s*\\(");

    public static DFSMetadata processScript(String script) {
        DFSMetadata metadata=new DFSMetadata();
        String text=script;

        Matcher matcher=parametersPattern.matcher(text);
        if (matcher.find()) {
            // matcher.end()-1 is the index of the opening brace, where closingBracket must start.
            int end=closingBracket(text, matcher.end()-1);
            // Declarations are split only at top-level commas, so a comma inside a quoted default
            // stays in it.
            for (String declaration : splitTopLevel(text.substring(matcher.end(), end), ',')) {
                Matcher parameter=parameterPattern.matcher(declaration);
                if (parameter.find()) {
                    metadata.parameters.add(new DFSParameter(parameter.group(1), parameter.group(2)!=null ? parameter.group(2).trim() : ""));
                }
            }
            text=text.substring(end+1);
        }

        int start=0;
        int arrow;
        // Text after the last id that has no arrow of its own is never turned into a statement.
        while ((arrow=findTopLevel(text, "~>", start))>=0) {
            String statement=text.substring(start, arrow);
            int idStart=arrow+2;
            while (idStart<text.length() && Character.isWhitespace(text.charAt(idStart))) ++idStart;
            int idEnd=idStart;
            while (idEnd<text.length() && !Character.isWhitespace(text.charAt(idEnd)) && text.charAt(idEnd)!='(') ++idEnd;
            // A split's id carries its outputs in brackets, so the id runs through the matching
            // bracket, e.g. split1@(big, small), and the next statement starts after it.
            if (idEnd<text.length() && text.charAt(idEnd)=='(') {
                idEnd=closingBracket(text, idEnd)+1;
            }
            String id=text.substring(idStart, idEnd);
            start=idEnd;

            // For "source(output(a as string)) ~> src1" the statement is source(output(a as
            // string)) and the id is src1. A null result, which comes from a statement with no
            // call, is dropped.
            BasicScriptObj obj=processStatement(statement.trim(), id);
            if (obj!=null) {
                metadata.objects.add(obj);
            }
        }
        return metadata;
    }

    /**
     * One statement without its id: the predecessors, then the call of the function.
     */
    static BasicScriptObj processStatement(String statement, String id) {
        Matcher matcher=functionPattern.matcher(statement);
        if (!matcher.find()) {
            MBI_ADF.WARNING_SCRIPT_FUNCTION.log(statement);
            return null;
        }
        String functionName=matcher.group(1);
        List<String> predecessors=new ArrayList<>();
        for (String predecessor : splitTopLevel(statement.substring(0, matcher.start()), ',')) {
            if (!predecessor.trim().isEmpty()) {
                predecessors.add(predecessor.trim());
            }
        }
        // Removes spaces between the function name and its bracket, because getFunctionParameters
        // looks for the name followed directly by the bracket.
        String call=statement.substring(matcher.start()).replaceFirst("\\A(\\w+)\\s*\\(", "$1(");
        BasicScriptObj obj=create(functionName);
        // A failed init only logs a warning; the object is still returned and kept.
        if (!obj.init(id, predecessors, BasicScriptObj.getFunctionParameters(call, functionName))) {
            MBI_ADF.WARNING_SCRIPT_FUNCTION.log(functionName+" "+id);
        }
        return obj;
    }

    static BasicScriptObj create(String functionName) {
        switch (functionName) {
            case "source": return new SourceScriptObj();
            case "sink": return new SinkScriptObj();
            case "select": return new SelectScriptObj();
            case "filter": return new FilterScriptObj();
            case "join": return new JoinScriptObj();
            case "lookup": return new LookupScriptObj();
            case "exists": return new ExistsScriptObj();
            case "union": return new UnionScriptObj();
            case "split": return new SplitScriptObj();
            case "sort": return new SortScriptObj();
            case "derive": return new DeriveScriptObj();
            case "aggregate": return new AggregateScriptObj();
            default: return new GenericScriptObj(functionName);
        }
    }

    /**
     * The index of the bracket closing the one at open, skipping quoted text (where a backslash
     * escapes the next character); -1 when unclosed.
     */
    public static int closingBracket(String text, int open) {
        char bracket=text.charAt(open);
        // Any character other than an opening round or curly bracket is taken as a square one. The
        // search starts at depth 0 inside the brackets, and nested pairs raise and lower the
        // depth, so only the closer at the outer level matches.
        return findTopLevel(text, bracket=='(' ? ")" : bracket=='{' ? "}" : "]", open+1);
    }

    /**
     * The first occurrence of token from start outside brackets and quotes, or -1.
     */
    public static int findTopLevel(String text, String token, int start) {
        int depth=0;
        char quote=0;
        for (int i=start;i<text.length();++i) {
            char ch=text.charAt(i);
            if (quote!=0) {
                // A backslash inside quotes skips the next character, so an escaped quote does not
                // end the string.
                if (ch=='\\') ++i;
                else if (ch==quote) quote=0;
            } else if (ch=='\'' || ch=='"') {
                quote=ch;
            } else if (depth==0 && text.startsWith(token, i)) {
                return i;
            } else if (ch=='(' || ch=='{' || ch=='[') {
                ++depth;
            } else if (ch==')' || ch=='}' || ch==']') {
                --depth;
            }
        }
        return -1;
    }

    /**
     * Splits text at each separator outside brackets and quotes.
     */
    public static List<String> splitTopLevel(String text, char separator) {
        List<String> parts=new ArrayList<>();
        int start=0;
        int at;
        while ((at=findTopLevel(text, String.valueOf(separator), start))>=0) {
            parts.add(text.substring(start, at));
            start=at+1;
        }
        // The last part is always added: an empty text gives one empty part, and a trailing
        // separator gives an empty last part.
        parts.add(text.substring(start));
        return parts;
    }

}

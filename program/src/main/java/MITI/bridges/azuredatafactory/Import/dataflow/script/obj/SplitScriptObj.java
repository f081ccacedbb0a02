/*
 * Models a split step whose id names several outputs. init rewrites an id of the form name@(a, b,
 * c) into the bare name, expands it into one id per output, then stores for each output except the
 * last the condition of the positional parameter at the same index. getIds lists the outputs;
 * getExpression returns null for the last output or any unknown id.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class SplitScriptObj extends BasicScriptObj implements MultiOutput {
    /**
     * For example, s@(a, b) gives group 1 s and group 2 a, b.
     */
    static Pattern idPattern=Pattern.compile("(\\S+)@\\((.+)\\)");
    List<String> ids;
    Map<String,String> expressions;

    public SplitScriptObj() {
        super(ScriptProcessor.ScriptObjType.SPLIT);
        ids=new ArrayList<>();
        expressions=new HashMap<>();
    }

    boolean init(FuncParameters parameters) {
        boolean result=true;
        // parseIds also replaces id with the bare name, so a second init would find no match and
        // empty ids; an id without the @( ) form gives no outputs and no expressions.
        ids=parseIds();
        // one condition per output, except the last output
        for (int i=0;i<ids.size()-1;++i) {
            GenericScriptParameter valParam=parameters.get(i);
            expressions.put(ids.get(i),valParam.getCondition());
        }
        return result;
    }

    // expands an id of the form name@(out1, out2, ...) into name@out1, name@out2, ...
    List<String> parseIds() {
        List<String> ids = new ArrayList<>();
        Matcher matcher = idPattern.matcher(this.id);
        if (matcher.find()) {
            this.id=matcher.group(1);
            // Parts are trimmed, so s@(a , b) yields s@a and s@b.
            List<String> innerIds = Arrays.asList(matcher.group(2).split(","));
            ids.addAll(innerIds.stream()
                    .map(ext -> {
                        return id+"@"+ext.trim();
                    })
                    .collect(Collectors.toList()));
        }
        return ids;
    }

    public Set<String> getIds() {
        // A new set on each call: output order is lost, and changes made by the caller do not
        // reach ids.
        return new HashSet<>(ids);
    }

    public String getExpression(String id) {
        return expressions.get(id);
    }

}

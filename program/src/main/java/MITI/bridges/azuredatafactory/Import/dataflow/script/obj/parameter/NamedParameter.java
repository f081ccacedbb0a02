package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

/**
 * A parameter of the form name: value, e.g. joinType:'inner' or byName: true.
 */
public class NamedParameter extends GenericScriptParameter {
    String name;
    String valueText;

    public NamedParameter(String name, String valueText) {
        super(ParameterType.NamedParameterAssignment);
        this.name=name;
        this.valueText=valueText;
    }

    public String getName() {
        return name;
    }

    /**
     * The value without the quotes of a string literal: 'inner' gives inner.
     */
    public String getValue() {
        String value=valueText.trim();
        if (value.length()>1 && (value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\""))) {
            value=value.substring(1, value.length()-1);
        }
        return value;
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(getValue());
    }

}

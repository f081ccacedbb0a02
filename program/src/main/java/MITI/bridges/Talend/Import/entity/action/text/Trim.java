/*
 * Turns a trim action, bound from JSON by Jackson, into a single descriptor. Depending on the
 * create_new_column flag, the descriptor either rewrites the acted-on column in place or adds a
 * trimmed copy.
 */
package MITI.bridges.Talend.Import.entity.action.text;

import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Trim extends BaseAction
{
    @JsonProperty("parameters")
    public TrimParameters parameters;

    @Override
    protected List<ActionDescriptor> getActionDescriptorList()
    {
        ActionDescriptor descriptor = new ActionDescriptor();

        descriptor.actionOnColumnId = parameters.actionOnColumnId;
        descriptor.sourceColumnIds.add(parameters.actionOnColumnId);
        // The same flag sets both the action type and the target name: for column "name", true
        // gives NewColumn with target name_trim, and false gives UpdateSource with target name
        // itself.
        descriptor.actionType = parameters.create_new_column ? ActionDescriptor.ActionType.NewColumn : ActionDescriptor.ActionType.UpdateSource;
        descriptor.tgtColumnName = parameters.actionOnColumnName + (parameters.create_new_column ? "_trim" : "");
        // Only the quoted column name goes into the operation text; padding_character is not part
        // of it.
        descriptor.operationParameters =  '"' + parameters.actionOnColumnName +'"';

        return Arrays.asList(descriptor);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TrimParameters extends ActionParameters
    {
        @JsonProperty("padding_character")
        public String padding_character;
        @JsonProperty("create_new_column")
        public Boolean create_new_column;
    }
}

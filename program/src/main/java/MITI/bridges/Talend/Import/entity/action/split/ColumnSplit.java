/*
 * Turns a column split action, bound from JSON by Jackson, into a list of new-column descriptors,
 * one for each split part. getActionDescriptorList reads the nested parameters object that
 * deserialization fills in, and returns a fresh list on each call.
 */
package MITI.bridges.Talend.Import.entity.action.split;

import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ColumnSplit extends BaseAction
{
    @JsonProperty("parameters")
    ColumnSplitParameters parameters;

    @Override
    protected List<ActionDescriptor> getActionDescriptorList()
    {
        List<ActionDescriptor> descriptorList = new ArrayList<>();

        // Parts are numbered from 1 up to limit inclusive, so a limit of 0 or less yields an empty
        // list.
        for (int i = 1 ; i <= parameters.limit; i++)
        {
            ActionDescriptor descriptor = new ActionDescriptor();

            descriptor.sourceColumnIds.add(parameters.actionOnColumnId);
            descriptor.actionOnColumnId = parameters.actionOnColumnId;

            // For column "name", separator "," and limit 2 this gives name_split_1 and
            // name_split_2, with operation text "name", ',', 1 and then "name", ',', 2.
            descriptor.tgtColumnName = parameters.actionOnColumnName + "_split_" + Integer.toString(i);
            descriptor.actionType = ActionDescriptor.ActionType.NewColumn;
            descriptor.operationParameters = '"' + parameters.actionOnColumnName + '"' + ", " + '\'' +  parameters.separator + '\'' + ", " + Integer.toString(i);

            descriptorList.add(descriptor);
        }

        return descriptorList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ColumnSplitParameters extends ActionParameters
    {
        @JsonProperty("limit")
        public int limit;

        @JsonProperty("separator")
        public String separator;
    }
}

/*
 * Turns an email-parts extraction action, bound from JSON by Jackson, into exactly two new-column
 * descriptors: one for the local part and one for the domain part of the acted-on column. Both
 * descriptors read the same single source column. They differ only in the target-name suffix and
 * in the quoted part keyword that ends their operation text.
 */
package MITI.bridges.Talend.Import.entity.action.split;

import MITI.bridges.Talend.Import.entity.action.ActionParameters;
import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtractEmailParts extends BaseAction
{
    @JsonProperty("parameters")
    ExtractEmailPartsParameters parameters;

    @Override
    protected List<ActionDescriptor> getActionDescriptorList()
    {

        // For column "email" this descriptor targets email_local with operation text "email",
        // 'local', and the next one targets email_domain with "email", 'domain'.
        ActionDescriptor descriptorLocal = new ActionDescriptor();
        descriptorLocal.sourceColumnIds.add(parameters.actionOnColumnId);
        descriptorLocal.actionOnColumnId = parameters.actionOnColumnId;
        descriptorLocal.tgtColumnName = parameters.actionOnColumnName + "_local";
        descriptorLocal.actionType = ActionDescriptor.ActionType.NewColumn;
        descriptorLocal.operationParameters =  '"' + parameters.actionOnColumnName + "\", 'local'";

        ActionDescriptor descriptorDomain = new ActionDescriptor();
        descriptorDomain.sourceColumnIds.add(parameters.actionOnColumnId);
        descriptorDomain.actionOnColumnId = parameters.actionOnColumnId;
        descriptorDomain.tgtColumnName = parameters.actionOnColumnName + "_domain";
        descriptorDomain.actionType = ActionDescriptor.ActionType.NewColumn;
        descriptorDomain.operationParameters =  '"' + parameters.actionOnColumnName + "\", 'domain'";

        // Arrays.asList returns a fixed-size list, so callers can read or replace entries but
        // cannot add or remove descriptors.
        return Arrays.asList(descriptorLocal, descriptorDomain);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExtractEmailPartsParameters extends ActionParameters
    {
        @JsonProperty("row_id")
        public String row_id;

        @JsonProperty("scope")
        public String scope;

    }
}

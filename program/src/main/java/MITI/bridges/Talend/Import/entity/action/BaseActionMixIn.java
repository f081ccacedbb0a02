/*
 * Switches action type resolution to the name property instead of action, falling back to
 * BaseAction and keeping the name in actionName.
 */
package MITI.bridges.Talend.Import.entity.action;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "name", defaultImpl = BaseAction.class, visible = true)
public class BaseActionMixIn
{
	@JsonProperty("name")
	public String actionName;
}

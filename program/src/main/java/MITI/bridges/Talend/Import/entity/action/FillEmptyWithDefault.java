/*
 * An action type whose parameters add a default_value field to the column id and name of
 * ActionParameters, so its JSON parameters object can carry a default value.
 */
package MITI.bridges.Talend.Import.entity.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FillEmptyWithDefault extends BaseAction {
	@JsonProperty("parameters")
	public Parameters parameters;
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Parameters extends ActionParameters {
		@JsonProperty("default_value")
		public String default_value;
	}
}

/*
 * Holds the column id and column name that an action targets, read from column_id and column_name.
 * Other parameters are ignored.
 */
package MITI.bridges.Talend.Import.entity.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionParameters {
	@JsonProperty("column_id")
	public String actionOnColumnId;
	@JsonProperty("column_name")
	public String actionOnColumnName;				
}

/*
 * Binds a field named type to the JSON property typeName through a Jackson annotation.
 */
package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ColumnMixIn
{
	@JsonProperty("typeName")
	String type;
}

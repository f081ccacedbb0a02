/*
 * Holds a dataset's id, name, format guess and columns as read from JSON, and looks up one column
 * by id. Unknown JSON properties are skipped, and formatGuess stays an empty string when the JSON
 * has no value for it.
 */
package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatasetMetadata implements IDatasetMetadata
{
	@Override
	public String getId() 
	{
		return id;
	}
	@JsonProperty("id")
	String id;
	
	@Override
	public String getName() 
	{
		return name;
	}
	@JsonProperty("name")
	String name;
	
	@Override
	public String getFormatGuess() 
	{
		return formatGuess;
	}
	@JsonProperty("formatGuess")
	String formatGuess = "";
	
	@Override
	public List<Column> getColumns() 
	{
		return columns;
	}
	@JsonProperty("columns")
	List<Column> columns;

	/**
	 * Scans the columns in list order and returns the first whose id equals columnId, or null when
	 * none match.
	 */
	@Override
	public Column getColumn(String columnId) 
	{
		for(Column c: getColumns())
		{
			if(c.getId().equals(columnId))
			{
				return c;
			}
		}
		
		return null;
	}
}

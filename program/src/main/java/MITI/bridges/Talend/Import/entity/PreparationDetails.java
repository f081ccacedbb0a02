/*
 * Maps one preparation's JSON to the IPreparation view: ids, name, author, dates and its ordered
 * list of actions. Each action is built as the BaseAction subtype chosen by its action name. It
 * also keeps the diff entries, which list created columns, and the row metadata, whose nextId
 * counter callers read through getNextId. The actions and diff lists start empty, so a missing
 * JSON array gives an empty list rather than null.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreparationDetails implements IPreparation
{
	@Override
	public List<BaseAction> getActions()
	{
		return actions;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getDataSetId()
	{
		return dataSetId;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getAuthorId()
	{
		return authorId;
	}

	@Override
	public Date getCreationDate()
	{
		return creationDate;
	}

	@Override
	public Date getLastModificationDate()
	{
		return lastModificationDate;
	}

	 @JsonProperty("id")
	 String id;
	
		@JsonProperty("dataSetId")
		String dataSetId;				
		
		@JsonProperty("name")
		String name;
		
		/**
		 * The JSON property author is stored here as an id string.
		 */
		@JsonProperty("author")
		String authorId;
		
		@JsonProperty("creationDate")
		Date creationDate;
		
		@JsonProperty("lastModificationDate")
		Date lastModificationDate;
		
		@JsonProperty("actions")
		List<BaseAction> actions = new ArrayList<BaseAction>();

		@JsonProperty("diff")
		List<Diff> diff = new ArrayList<Diff>();
		
		
		/**
		 * Stays null when the JSON has no rowMetadata, and getNextId needs it to be set.
		 */
		@JsonProperty("rowMetadata")
		public RowMetadata rowmetadata;


		public List<Diff> getDiff(){
			return diff;
		}

		
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Diff{
			@JsonProperty("createdColumns")
			List<String> createdColumns = new ArrayList<String>();	
			
			/**
			 * Returns a reversed copy of the list. For example, stored [a, b, c] gives [c, b, a].
			 * Changes the caller makes to the result do not touch the stored list.
			 */
			public List<String> getCreatedColumns(){
				List<String> newColumns = new ArrayList<String>(createdColumns);
				Collections.reverse(newColumns);
				return newColumns;
			}
	}
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class RowMetadata{
			@JsonProperty("nextId")
			public int nextId;
		}

		
		/**
		 * Returns the nextId counter read from rowMetadata, so the JSON must contain that object.
		 */
		public int getNextId(){
			return rowmetadata.nextId;
		}
}

/*
 * Reads a JSON object whose preparations array lists folder entries, each with an id and a name.
 * Any other properties are ignored. The list starts empty, so a missing array yields an empty list
 * rather than null.
 */
package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FolderPreparations {
	@JsonProperty("preparations")
	public List<FolderPreparation> preparations = new ArrayList<FolderPreparation>();	
	
	public List<FolderPreparation>getPreparations(){
		return preparations;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class FolderPreparation {
		@JsonProperty("id")
		String id;		
		
		@JsonProperty("name")
		String name;
		
		/**
		 * Jackson builds entries through this no-argument constructor and then fills the annotated
		 * fields.
		 */
		public FolderPreparation(){}
		/**
		 * Builds an entry directly from the given values, without going through JSON.
		 */
		public FolderPreparation(String id, String name){
			this();
			this.id = id;
			this.name = name;				
		}	
		public String getId(){
			return id;
		}
		public String getName(){
			return name;
		}
	}
}

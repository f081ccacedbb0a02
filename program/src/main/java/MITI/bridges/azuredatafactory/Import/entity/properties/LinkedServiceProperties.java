/*
 * Maps a linked service's properties: its "type" string and a "typeProperties" block read into a
 * class that the type chooses. Five type names have their own classes, and any other type falls
 * back to BasicLinkedServiceTypeProperties. Callers reach the typed block through
 * getTypedProperties and the raw name through getType.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.AzureBlobFS;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.BasicLinkedServiceTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.Hive;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.RestService;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.SapEcc;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.SapTable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkedServiceProperties extends BasicEntityProperties {

	/**
	 * Receives the same "type" value that selects the subclass below, since visible = true leaves
	 * that value in the input.
	 */
	@JsonProperty("type")
	String type;

	public String getType() {
		return type;
	}

	/**
	 * EXTERNAL_PROPERTY means the type name sits beside "typeProperties" in the enclosing object,
	 * not inside it. For "type":"Hive" the block is read into Hive.
	 */
	@JsonProperty("typeProperties")
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type", defaultImpl = BasicLinkedServiceTypeProperties.class, visible = true)
	@JsonSubTypes({ @JsonSubTypes.Type(value = Hive.class, name = "Hive"),
			@JsonSubTypes.Type(value = RestService.class, name = "RestService"),
			@JsonSubTypes.Type(value = SapEcc.class, name = "SapEcc"),
			@JsonSubTypes.Type(value = AzureBlobFS.class, name = "AzureBlobFS"),
			@JsonSubTypes.Type(value = SapTable.class, name = "SapTable") })
	BasicLinkedServiceTypeProperties properties;

	public BasicLinkedServiceTypeProperties getTypedProperties() {
		return properties;
	}
}

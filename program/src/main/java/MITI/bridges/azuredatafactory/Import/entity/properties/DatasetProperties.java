/*
 * Maps a dataset's properties: the linked service it references, its column schema, its "type"
 * string, and a "typeProperties" block whose Java class Jackson picks from that type. The schema
 * arrives either as a list of fields or as an object keyed by field name, and SchemaDeserializer
 * turns both forms into SchemaField objects. The type string is used twice: once to choose the
 * subclass, and once stored as typeText, which isLinageByName reads.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.AzureBlobFSFile;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.DelimitedText;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.Parquet;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.RestResource;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.SapEccResource;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.AzureSqlTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.Db2Table;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.HiveObject;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.SapTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.SqlServerTable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatasetProperties extends BasicEntityProperties {

	/**
	 * Registered on the schema field below; the no-argument constructor is the one Jackson calls
	 * when it creates the deserializer.
	 */
	public static class SchemaDeserializer extends StdDeserializer<List<SchemaField>> {

		public SchemaDeserializer() {
			this(null);
		}

		protected SchemaDeserializer(Class<?> vc) {
			super((Class<?>) vc);
		}

		@Override
		public List<SchemaField> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			List<SchemaField> result = new ArrayList<>();

			// Reads the whole value as a tree first, so its shape can be tested before choosing
			// how to map it.
			final JsonNode node = p.getCodec().readTree(p);
			if (node.isArray()) {
				// An array is written back to text and read again by a new ObjectMapper into
				// SchemaField objects, using their "name" and "type" keys.
				result = new ObjectMapper().readValue(node.toString(), new TypeReference<List<SchemaField>>() {
				});
			} else if (node.isObject()) {
				// Object form: for {"properties":{"id":{"type":"integer"}}} the loop yields one
				// field named "id" with type "integer".
				final JsonNode propertiesNode = node.get("properties");
				if (propertiesNode != null) {
					Iterator<Map.Entry<String, JsonNode>> itr = propertiesNode.fields();
					while (itr.hasNext()) {
						Map.Entry<String, JsonNode> field = itr.next();
						SchemaField schemaField = new SchemaField();
						schemaField.name = field.getKey();
						// A field entry with no "type" keeps the SchemaField default "unknown".
						if (field.getValue() != null && field.getValue().get("type") != null) {
							schemaField.dataTypeName = field.getValue().get("type").asText();
						}
						result.add(schemaField);
					}
				}
			}

			// Any other shape, such as a string or an object without "properties", gives an empty
			// list.
			return result;
		}

	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SchemaField {
		@JsonProperty("name")
		String name;
		/**
		 * "unknown" remains when the JSON field has no type.
		 */
		@JsonProperty("type") // e.g. tinyint, string
		String dataTypeName = "unknown";

		public String getName() {
			return name;
		}

		public String getDataTypeName() {
			return dataTypeName;
		}

		public SchemaField() {
		}

		public SchemaField(String name, String dataTypeName) {
			this.name = name;
			this.dataTypeName = dataTypeName;
		}

	}

	private String linkedServiceReferenceName;

	/**
	 * Only "referenceName" of the "linkedServiceName" object is stored. A missing key throws
	 * NullPointerException, and an absent object leaves the name null.
	 */
	@JsonProperty("linkedServiceName")
	void setDatasetReference(Map<String, Object> ref) {
		linkedServiceReferenceName = ref.get("referenceName").toString();
	}

	public String getLinkedServiceReferenceName() {
		return linkedServiceReferenceName;
	}

	@JsonProperty("schema")
	@JsonDeserialize(using = SchemaDeserializer.class)
	List<SchemaField> schema = new ArrayList<>();

	public List<SchemaField> getSchema() {
		return schema;
	}

	/**
	 * Jackson reads the sibling "type" value to pick the class. "DelimitedText" yields
	 * DelimitedText, while "Json", "Orc" and "Binary" all yield BasicFileDatasetTypeProperties.
	 * Any unlisted or missing type falls back to BasicDatasetTypeProperties.
	 */
	@JsonProperty("typeProperties")
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type", defaultImpl = BasicDatasetTypeProperties.class, visible = true)
	@JsonSubTypes({ @JsonSubTypes.Type(value = AzureSqlTable.class, name = "AzureSqlTable"),
			@JsonSubTypes.Type(value = SqlServerTable.class, name = "SqlServerTable"),
			@JsonSubTypes.Type(value = HiveObject.class, name = "HiveObject"),
			@JsonSubTypes.Type(value = Parquet.class, name = "Parquet"),
			@JsonSubTypes.Type(value = BasicTableDatasetTypeProperties.class, name = "AzureSqlDWTable"),
			@JsonSubTypes.Type(value = SapTable.class, name = "SapTableResource"),
			@JsonSubTypes.Type(value = Db2Table.class, name = "Db2Table"),
			@JsonSubTypes.Type(value = BasicFileDatasetTypeProperties.class, name = "Json"),
			@JsonSubTypes.Type(value = BasicFileDatasetTypeProperties.class, name = "Orc"),
			@JsonSubTypes.Type(value = BasicFileDatasetTypeProperties.class, name = "Binary"),
			@JsonSubTypes.Type(value = DelimitedText.class, name = "DelimitedText"),
			@JsonSubTypes.Type(value = SapEccResource.class, name = "SapEccResource"),
			@JsonSubTypes.Type(value = AzureBlobFSFile.class, name = "AzureBlobFSFile"),
			@JsonSubTypes.Type(value = RestResource.class, name = "RestResource") })
	BasicDatasetTypeProperties properties;

	public BasicDatasetTypeProperties getProperties() {
		return properties;
	}

	/**
	 * Because of visible = true above, this field still receives the "type" value that was used to
	 * select the subtype.
	 */
	@JsonProperty("type")
	private String typeText;

	public String getTypeText() {
		return typeText;
	}

	/**
	 * "DelimitedText" gives false, and "Json" and every other type give true. The type text must
	 * not be null, because a switch on a null String throws NullPointerException.
	 */
	public boolean isLinageByName() {
		switch (getTypeText()) {
		case "Json": {
			return true;
		}
		case "DelimitedText": {
			return false;
		}
		default:
			return true;
		}
	}

}

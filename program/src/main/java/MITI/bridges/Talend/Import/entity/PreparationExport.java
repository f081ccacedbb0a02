/*
 * Models an exported preparation document, which holds a service version and a list of
 * preparations, and exposes the last preparation through the IPreparation getters. Each
 * preparation carries its base dataset's id and name, author, dates, base column metadata and a
 * list of steps. Only the final step's actions are returned. getDatasetMetadata renumbers the base
 * columns in place and wraps them in a dataset view. Every getter goes through getPreparation, so
 * an export with no preparations makes each call throw IllegalStateException.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreparationExport implements IPreparation {
	@JsonProperty("version")
	ServiceVersion ver = new ServiceVersion();
	@JsonProperty("preparations")
	List<Preparation> preparations = new ArrayList<Preparation>();

	public PreparationExport() {
	}

	/**
	 * Wraps the base dataset's columns, which the JSON lists under columnMetadata.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class BaseMetadata {
		public BaseMetadata() {
		};

		@JsonProperty("columnMetadata")
		List<Column> columns = new ArrayList<Column>();

		public List<Column> getColumns() {
			return columns;
		}
	};

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Preparation {
		@JsonProperty("id")
		String id;

		@JsonProperty("baseDataSetName")
		String dataSetName;

		@JsonProperty("baseDataSetId")
		String dataSetId;

		@JsonProperty("name")
		String name;

		/**
		 * No JSON property is bound here. setFolder fills it from the author object.
		 */
		String authorId;

		@JsonProperty("creationDate")
		Date creationDate;

		@JsonProperty("lastModificationDate")
		Date lastModificationDate;

		@JsonProperty("baseMetadata")
		BaseMetadata metadata;

		public Preparation() {
		};

		/**
		 * The author value arrives as a JSON object, and only its id entry is kept. For example,
		 * {"id":"u1","name":"x"} sets authorId to "u1". A missing id leaves null, and a non-string
		 * id throws ClassCastException.
		 */
		@JsonProperty("author")
		public void setFolder(Map<String, Object> folder) {
			this.authorId = (String) folder.get("id");
		}

		public String getId() {
			return id;
		}

		public String getDataSetId() {
			return dataSetId;
		}

		public String getDataSetName() {
			return dataSetName;
		}

		public String getName() {
			return name;
		}

		public String getAuthorId() {
			return authorId;
		}

		public Date getCreationDate() {
			return creationDate;
		}

		public Date getLastModificationDate() {
			return lastModificationDate;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Step {
			@JsonProperty("actions")
			List<BaseAction> actions = new ArrayList<BaseAction>();
		}

		@JsonProperty("steps")
		List<Step> actions = new ArrayList<Step>();

		/**
		 * Returns the actions of the last step only, on the assumption that it holds the full
		 * action list. An empty steps list makes get(-1) throw IndexOutOfBoundsException.
		 */
		public List<BaseAction> getActions() {
			int size = actions.size();
			return actions.get(size - 1).actions;
		}

		/**
		 * Needs baseMetadata in the JSON, otherwise metadata is null when read here.
		 */
		public List<Column> getColumns() {
			return metadata.getColumns();
		}
	}

	/**
	 * When several preparations are present, the last one in the list is used.
	 */
	private Preparation getPreparation() {
		if (preparations.size() > 0) {
			return preparations.get(preparations.size() - 1);
		}

		throw new IllegalStateException("No preparation found");
	}

	public String getName() {
		return getPreparation().getName();
	}

	public Date getLastModificationDate() {
		return getPreparation().getLastModificationDate();
	}

	public Date getCreationDate() {
		return getPreparation().getCreationDate();
	}

	public String getAuthorId() {
		return getPreparation().getAuthorId();
	}

	public List<BaseAction> getActions() {
		return getPreparation().getActions();
	}

	public String getDataSetId() {
		return getPreparation().getDataSetId();
	}

	public String getDataSetName() {
		return getPreparation().getDataSetName();
	}

	public String getId() {
		return getPreparation().getId();
	}

	/**
	 * Overwrites each base column's id with its zero-padded position, so three columns get 0000,
	 * 0001 and 0002. This is done on the shared Column objects, so the new ids are also seen
	 * through the preparation. Calling it again assigns the same ids. The returned view reads name
	 * and id live from the export, and looks columns up by these new ids.
	 */
	public IDatasetMetadata getDatasetMetadata() {
		// add internal unique id
		List<Column> columns = getPreparation().getColumns();
		int i = 0;
		for (Column c : columns) {
			c.id = String.format("%04d", i++);
		}

		return new IDatasetMetadata() {
			@Override
			public String getName() {
				return getDataSetName();
			}

			@Override
			public String getId() {
				return getDataSetId();
			}

			@Override
			public List<Column> getColumns() {
				return columns;
			}

			@Override
			public Column getColumn(String columnId) {

				// Gives the first column whose id matches, or null.
				return columns.stream().filter(x -> x.getId().equals(columnId)).findFirst().orElse(null);
			}

			@Override
			public String getFormatGuess() {
				return "";
			}
		};
	}
}

package MITI.bridges.Talend.Import.entity;

import java.util.List;

/**
 * A dataset: its name, the format the server guessed for it and its columns.
 */
public interface IDatasetMetadata {
	String getId();

	String getName();

	String getFormatGuess();

	List<Column> getColumns();

	/** @return the column with this id, or null */
	Column getColumn(String columnId);
}

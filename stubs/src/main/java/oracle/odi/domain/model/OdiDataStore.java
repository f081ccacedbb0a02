package oracle.odi.domain.model;

import java.util.Collection;

import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.relational.IFileDescriptor;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK datastore (the SDK is served by no registry): a table or file of a model,
 * with its columns, keys and references. A datastore with {@code shortcutTo} is a shortcut to the
 * datastore of that id. A datastore of a file model gives its file format through the attributes
 * {@code fileFormat} (D delimited, F fixed) and {@code headerLines}.
 */
public class OdiDataStore extends AbstractOdiEntity implements IDataStore {

	public Number getDataStoreId() {
		return getNumericId();
	}

	@Override
	public OdiModel getModel() {
		return ancestor(OdiModel.class);
	}

	public Collection<OdiColumn> getColumns() {
		return children(OdiColumn.class);
	}

	/** The column of this name, or null. */
	public OdiColumn getColumn(String name) {
		for (OdiColumn column : getColumns()) {
			if (column.getName().equals(name)) {
				return column;
			}
		}
		return null;
	}

	public Collection<OdiKey> getKeys() {
		return children(OdiKey.class);
	}

	@Override
	public boolean isShortcut() {
		return attr("shortcutTo") != null;
	}

	@Override
	public OdiDataStore getRealObject() {
		return isShortcut() ? ref("shortcutTo", OdiDataStore.class) : this;
	}

	@Override
	public IFileDescriptor getFileDescriptor() {
		if (attr("fileFormat") == null) {
			return null;
		}
		return new IFileDescriptor() {
			@Override
			public String getName() {
				return OdiDataStore.this.getName();
			}

			@Override
			public String getFormatString() {
				return attr("fileFormat");
			}

			@Override
			public int getSkipHeadingLines() {
				return attr("headerLines") == null ? 0 : intAttr("headerLines").intValue();
			}
		};
	}
}

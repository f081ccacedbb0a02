package MITI.bridges.looker.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.sdk.MIRStoreContent;

/**
 * A LookML model chosen for import, with the content it goes to and its model file.
 */
public class SelectedModel {
	private LookmlModel model;
	private MIRStoreContent content;
	private MIMBCacheResourceFile xmiResource;

	public SelectedModel(LookmlModel model, MIRStoreContent content, MIMBCacheResourceFile xmiResource) {
		this.model = model;
		this.content = content;
		this.xmiResource = xmiResource;
	}

	public MIRStoreContent getContent() {
		return content;
	}
}

package MITI.bridges.looker.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.sdk.MIRStoreContent;

/**
 * A look chosen for import, with the content it goes to and its cached model file.
 */
public class SelectedLook {
	private Look look;
	private LookmlModel lookmlModel;
	private MIRStoreContent content;
	private MIMBCacheResourceFile xmiResource;

	public SelectedLook(Look look, LookmlModel lookmlModel, MIRStoreContent content, MIMBCacheResourceFile xmiResource) {
		this.look = look;
		this.lookmlModel = lookmlModel;
		this.content = content;
		this.xmiResource = xmiResource;
	}

	public MIRStoreContent getContent() {
		return content;
	}

	public MIMBCacheResourceFile getXmiResource() {
		return xmiResource;
	}
}

/*
 * Bundles a dashboard picked for import with its LookML model, the store content it is written to
 * and its cache resource file. All four are fixed at construction, and only the content and the
 * resource are read back through getters.
 */
package MITI.bridges.looker.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.looker.Import.Objects.Dashboard;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.sdk.MIRStoreContent;

/**
 * A dashboard chosen for import, with the content it goes to and its cached model file.
 */
public class SelectedDashboard {
	private Dashboard dashboard;
	private LookmlModel lookmlModel;
	private MIRStoreContent content;
	private MIMBCacheResourceFile xmiResource;

	public SelectedDashboard(Dashboard dashboard, LookmlModel lookmlModel, MIRStoreContent content, MIMBCacheResourceFile xmiResource) {
		this.dashboard = dashboard;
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

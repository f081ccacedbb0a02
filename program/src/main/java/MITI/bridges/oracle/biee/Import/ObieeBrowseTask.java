package MITI.bridges.oracle.biee.Import;

import MITI.bridges.bridgelib.session.SessionPool;
import MITI.bridges.concurrent.Task;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;
import MITI.sdk.MIRFolder;

import oracle.bi11.soa.proxy.ItemInfo;

/** Lists the items of one web catalog folder, through a session of the pool. */
public class ObieeBrowseTask extends Task {

	private final String path;
	private final MIRFolder folder;
	private final SessionPool<ObieeSession> sessionPool;
	private ItemInfo[] childItems;

	public ObieeBrowseTask(String path, MIRFolder folder, SessionPool<ObieeSession> sessionPool) {
		this.path = path;
		this.folder = folder;
		this.sessionPool = sessionPool;
	}

	@Override
	public Boolean internalCall() throws Exception {
		ObieeSession session = sessionPool.getSession();
		childItems = session.webCatalogService.getSubItems(path, session.sessionID);
		return true;
	}

	@Override
	public void displayStartMessage() {
		BLIB.DBG_DEBUG.log(logger, "Browsing " + path);
	}

	@Override
	public void displayErrorMessage() {
		MBI_OBIEE.ERR_BROWSING_FOLDER.log(logger, exception, path, String.valueOf(exception));
	}

	/** @return the items of the folder, null when the browse failed */
	public ItemInfo[] getChildItems() {
		return childItems;
	}

	/** @return the model's folder of the browsed catalog folder */
	public MIRFolder getFolder() {
		return folder;
	}
}

package MITI.bridges.concurrent;

import MITI.bridges.cache.MIMBCacheResourceFile;

/**
 * A task that fetches one native resource (e.g. a report definition) from a server into its cache
 * file; the file is marked written when the download succeeds.
 */
public abstract class DownloadTask extends Task {
	protected final MIMBCacheResourceFile nativeResource;

	protected DownloadTask(MIMBCacheResourceFile nativeResource) {
		this.nativeResource = nativeResource;
	}

	/** Writes the resource to nativeResource.getFile(); returns success. */
	public abstract boolean download() throws Exception;

	public Boolean internalCall() throws Exception {
		displayStartMessage();
		success = download();
		if (success && nativeResource != null)
			nativeResource.setWritten();
		if (!success)
			displayErrorMessage();
		return success;
	}

	public void displayStartMessage() {
		MITI.messages.MIRModelBridge.BLIB.DBG_DEBUG.log(logger, "Downloading " + (nativeResource != null ? nativeResource.getFile() : getClass().getSimpleName()));
	}
}

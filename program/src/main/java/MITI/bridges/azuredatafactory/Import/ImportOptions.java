package MITI.bridges.azuredatafactory.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.util.Exec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The options of the import. The miscellaneous option may hold "-backup &lt;folder&gt;", where each
 * answer of the service is dumped, and "-restore &lt;folder&gt;", read instead of the service: an
 * ARM template export when the folder holds arm_template.json, else a dump.
 */
public class ImportOptions {

	/**
	 * How a data flow run by a pipeline is imported: as its own content called by the pipeline
	 * (NO, BUILTIN) or merged into the pipeline's model (ALL).
	 */
	public enum EmbedLvl {
		NO, BUILTIN, ALL
	}

	private final String tenantId;
	private final String clientId;
	private final String clientSecret;
	private final String subscriptionId;
	private final Set<String> resourceGroupFilter;
	private final List<String> importItems;
	private Path dumpFolder;
	private Path armTemplateFolder;
	private boolean restoreDump;

	public ImportOptions(BridgeOptions options) throws MIRException {
		tenantId = options.getValue(MBI_ADF.BP_TENANT_ID);
		clientId = options.getValue(MBI_ADF.BP_CLIENT_ID);
		clientSecret = options.getValue(MBI_ADF.BP_CLIENT_SECRET);
		subscriptionId = options.getValue(MBI_ADF.BP_SUBSCRIPTION_ID);
		resourceGroupFilter = new LinkedHashSet<>(split(options.getValue(MBI_ADF.BP_RESOURCE_GROUPS_FILTER)));
		importItems = split(options.getValue(MBI_ADF.BP_IMPORT_ITEMS));

		Map<String, String> misc = Exec.getMiscellaneousArguments(options.getValue(MBI_ADF.BP_MISCELLANEOUS));
		String backup = misc.get("-backup");
		if (backup != null && !backup.trim().isEmpty()) {
			dumpFolder = Paths.get(backup.trim());
		}
		String restore = misc.get("-restore");
		if (restore != null && !restore.trim().isEmpty()) {
			Path folder = Paths.get(restore.trim());
			if (Files.exists(folder.resolve("arm_template.json"))) {
				armTemplateFolder = folder;
			} else {
				dumpFolder = folder;
				restoreDump = true;
			}
		}
	}

	private static List<String> split(String value) {
		List<String> items = new ArrayList<>();
		for (String item : value.split(";")) {
			if (!item.trim().isEmpty()) {
				items.add(item.trim());
			}
		}
		return items;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getClientId() {
		return clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public Set<String> getResourceGroupFilter() {
		return resourceGroupFilter;
	}

	/** @return the ids of the factories, pipelines, data flows and triggers to import (empty for all) */
	public List<String> getImportItems() {
		return importItems;
	}

	/** @return the dump folder, written by -backup or read by -restore, or null */
	public Path getDumpFolder() {
		return dumpFolder;
	}

	/** @return true when -restore names a dump folder to read instead of the service */
	public boolean isRestore() {
		return restoreDump;
	}

	/** @return the ARM template folder of -restore, or null */
	public Path getArmTemplateFolder() {
		return armTemplateFolder;
	}

	public EmbedLvl getEmbedLevel() {
		return EmbedLvl.BUILTIN;
	}
}

package MITI.bridges.azuredatafactory.Import;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.repository.ArmTemplateRepository;
import MITI.bridges.azuredatafactory.Import.repository.IRepository;
import MITI.bridges.azuredatafactory.Import.repository.Repository;
import MITI.bridges.azuredatafactory.client.ADFRestAPIDump;
import MITI.bridges.azuredatafactory.client.ADFRestClient;
import MITI.bridges.azuredatafactory.client.IADFClient;
import MITI.bridges.azuredatafactory.helper.DirectoryStructureHelper;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Imports the pipelines, data flows and triggers of Azure Data Factory factories, read through the
 * management REST API, from a dump of its answers or from an ARM template export. The options and
 * the type converter are static so that the client and the import classes reach them during a run.
 */
public class MIRADFImportBridge extends JavaBridge implements MultiModelImport, ModelTest, Browse {
	public static ImportOptions importOptions = null;
	public static MIRDataTypeConverter mirTypeConverter = null;

	/**
	 * The repository of the source the options name: the ARM template or the dump of -restore, else
	 * the service after a login.
	 */
	static IRepository createRepository(ImportOptions options) throws MIRException {
		if (options.getArmTemplateFolder() != null) {
			try {
				return new ArmTemplateRepository(options.getArmTemplateFolder().toFile());
			} catch (IOException e) {
				throw new MIRException(e.getMessage());
			}
		}
		IADFClient client = options.isRestore() ? new ADFRestAPIDump(options.getDumpFolder(), options.getSubscriptionId())
				: ADFRestClient.login(options);
		if (client == null) {
			throw new MIRException("Failed to login");
		}
		return new Repository(client, options);
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mgr) throws MIRException {
		importOptions = new ImportOptions(options);
		IRepository repository = createRepository(importOptions);
		mirTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT AZURE DATA FACTORY", 2, 0, 0), "ADF");

		DirectoryStructureHelper.clear();
		MIRDirectoryStructureModel directoryStructure = DirectoryStructureHelper.createDirectoryStructure(repository.getName());
		new DataFactoryImport(importOptions, repository).importDirectoryStructure(directoryStructure);
		for (String activity : DataFactoryImport.unsupportedActitivies) {
			MBI_ADF.WARNING_TRANSFORMATION_TYPE_NOT_SUPPORTED.log(activity);
		}
		DirectoryStructureHelper.save(mgr);
		return directoryStructure;
	}

	@Override
	public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
		importOptions = new ImportOptions(options);
		IRepository repository = createRepository(importOptions);

		DirectoryStructureHelper.clear();
		MIRDirectoryStructureModel directoryStructure = DirectoryStructureHelper.createDirectoryStructure(repository.getName());
		new DataFactoryImport(importOptions, repository).importDirectoryStructureBrowse(directoryStructure);
		return directoryStructure;
	}

	/**
	 * Succeeds when the source can be read and lists a factory.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		importOptions = new ImportOptions(options);
		return !createRepository(importOptions).getFactories().isEmpty();
	}

	/**
	 * Logs the exception's stack trace as a debug message.
	 */
	public static void logException(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		BLIB.DBG_DEBUG.log(sw.toString());
	}

	public static void createMetadataOriginGeneric(MIRModel model) {
		model.addMetadataOrigin(generateMetadataOrigin(MIRADFImportBridge.class));
	}
}

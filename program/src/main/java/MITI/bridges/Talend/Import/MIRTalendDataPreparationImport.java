/*
 * Imports Talend Data Preparation preparations into a directory structure of design models, and
 * also answers browse and connection-test requests. Each entry point rebuilds the options from the
 * bridge options and stores them, together with a client, in static fields that importPreparation
 * reads later. createClient picks a dump-folder reader, an export-folder reader or a server login.
 * run loads the repository through that client, turns each selected preparation into a design
 * content via PreparationImport, files it under its mapped folder or at the root, then saves the
 * models, stamps modification times and runs the design tree processor.
 */
package MITI.bridges.Talend.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.Talend.Import.Helper.DirectoryStructureHelper;
import MITI.bridges.Talend.Import.client.DataPreparationClient;
import MITI.bridges.Talend.Import.client.DumpReaderClient;
import MITI.bridges.Talend.Import.client.ExportReaderClient;
import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MIRTalendDataPreparationImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/**
	 * Cached converter shared with PreparationImport; it stays null if construction fails, so the
	 * next call tries again.
	 */
	private static MIRDataTypeConverter mirTypeConverter = null;
	public static ImportOptions importOptions = null;
	/**
	 * Set by browse and run, then read by importPreparation; test uses its own local client and
	 * leaves this field unchanged.
	 */
	public static IDataPreparationClient client = null;

	/**
	 * Builds the converter on first use for store version 6.3.1 with the "TALEND" mapping; on
	 * MIRException the stack trace is printed and callers get null.
	 */
	public static MIRDataTypeConverter getTypeConverter()
	{

		if (mirTypeConverter == null)
		{
			MIRDataStoreVersion storeVersion = new MIRDataStoreVersion("TALEND.DATA.PREPARATION", 6, 3, 1);

			try
			{
				mirTypeConverter = new MIRDataTypeConverter(storeVersion, "TALEND");
			}
			catch (MIRException e)
			{
				e.printStackTrace();
			}
		}

		return mirTypeConverter;

	}

	/**
	 * Scan a Talend DataPreparation server data to get a directory structure list.
	 * The output is a ModelObject containing the tree structure list with all empty models inside :
	 * Each model is represented with his type, name and some others information.
	 * java_Browse method by java-bridge
	 *
	 * @param modelName  the name of the model (ignored by the import)
	 * @param options       the options for the import
	 * @return directory structure model containing the tree structure
	 * @throws MIRException special exception for MIR HUB
	 */
	@Override
	public MIRDirectoryStructureModel browse(String modelName, BridgeOptions options) throws MIRException
	{
		importOptions = new ImportOptions(options);

		client = createClient(importOptions);
		if(client != null)
		{
			client.printVersion();
		}

		return Repository.loadRepository(client).browse();
	}

	/**
	 * test the connection with a Talend Data Preparation server by java-bridge
	 *
	 * @param options param for java-bridge
	 * @throws MIRException special exception for MIR HUB
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		importOptions = new ImportOptions(options);
		// Always logs in to the server from URL, login and password, even when dump or export
		// folders are configured; success simply means a non-null client came back.
		IDataPreparationClient client = DataPreparationClient.login(options.getValue(MBI_TALENDDP.BP_SERVER_URL), options.getValue(MBI_TALENDDP.BP_LOGIN), options.getValue(MBI_TALENDDP.BP_PWD));
		if(client != null)
		{
			client.printVersion();
		}
		return client != null;
	}

	/**
	 * Precedence is no folder set, then a server login; a dump folder wins over an export folder,
	 * so with both set a DumpReaderClient is built.
	 */
	private static IDataPreparationClient createClient(ImportOptions importOptions) throws MIRException
	{
		IDataPreparationClient client = null;

		Path dumpSrcFolder = importOptions.getDumpSrcFolder();
		Path exportSrcFolder = importOptions.getExportSrcFolder();

		if (dumpSrcFolder == null && exportSrcFolder == null)
		{
			client = DataPreparationClient.login(importOptions.getUrl(), importOptions.getLogin(), importOptions.getPwd());
		}
		else if (dumpSrcFolder != null)
		{
			MBI_TALENDDP.STATUS_READING_DUMP.log(dumpSrcFolder.toString());
			client = new DumpReaderClient(dumpSrcFolder);
		}
		else if (exportSrcFolder != null)
		{
			MBI_TALENDDP.STATUS_READING_EXPORT.log(exportSrcFolder.toString());
			client = new ExportReaderClient(exportSrcFolder);
		}

		return client;
	}

	/**
	 * Read a Talend Data Preparation server and save model to MIR HUB by java-bridge
	 *
	 * @param options param for java-bridge
	 * @param mgr     MIRMixManager
	 * @throws MIRException special exception for MIR HUB
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mgr) throws MIRException
	{
		importOptions = new ImportOptions(options);
		client = createClient(importOptions);
		if(client != null)
		{
			client.printVersion();
		}

		// Clearing before creating makes the shared static structure start empty for this run.
		DirectoryStructureHelper.clearDirectoryStructure();
		MIRDirectoryStructureModel directoryStructureModel = DirectoryStructureHelper.createDirectoryStructure();

		if (client != null)
		{
			// Initializes the shared converter before any preparation is turned into types.
			getTypeConverter();

			Repository repository = Repository.loadRepository(client);
			// Maps each folder to the preparations in it, filtered by the preparations-to-import
			// option.
			Map<Folder, Set<FolderPreparations.FolderPreparation>> folders = repository.getPreparations(importOptions.getPreparationsToImport());
			for (Map.Entry<Folder, Set<FolderPreparations.FolderPreparation>> entry : folders.entrySet())
			{
				Folder folder = entry.getKey();
				Set<FolderPreparations.FolderPreparation> preparations = entry.getValue();

				MBI_TALENDDP.STATUS_IMPORTING_FOLDER.log(folder.getPath());

				// Folders with no preparations are only logged; no target folder is looked up for
				// them.
				if (preparations.size() > 0)
				{
					MIRFolder targetMIRFolder = DirectoryStructureHelper.getTargetMIRFolder(folder);

					for (FolderPreparations.FolderPreparation preparation : preparations)
					{
						// A null result, meaning the details were missing or the import failed and
						// was logged, is skipped so one bad preparation does not stop the others.
						MIRDiDesignContent preparationContent = importPreparation(preparation.getId());
						if (preparationContent != null)
						{
							// no target folder: add at the root of the directory structure
							if (targetMIRFolder == null)
							{
								DirectoryStructureHelper.getDirectoryStructure().addFolderContentUniqueName(preparationContent);
							}
							else
							{
								targetMIRFolder.addFolderContentUniqueName(preparationContent);
							}
						}
					}
				}
			}

			PreparationImport.printUnsuppotedActionsProcessed();
			// Stamps the structure with the current time only when it has none, so an existing
			// time is kept.
			if (DirectoryStructureHelper.getDirectoryStructure().getModificationTime().isNull())
			{
				DirectoryStructureHelper.getDirectoryStructure().setModificationTime(MIRDate.getCurrentDate());
			}
			// Models are saved first, then DesignTreeProcessor runs over the same structure.
			saveDirectoryStructure(mgr);

			DesignTreeProcessor processor = new DesignTreeProcessor(MIRLogger.getLogger(), mgr, new ArrayList<>(), 0, DirectoryStructureHelper.getDirectoryStructure());
			processor.execute();
		}
		else
		{
			// Only the server-login path can leave the client null here, since the dump and export
			// branches always construct one.
			throw new MIRException("Failed to login");
		}

		return directoryStructureModel;
	}

	/**
	 * Returns null when no details are found or when any exception occurs; the error log names the
	 * preparation by id until its details load, and by name after that.
	 */
	private MIRDiDesignContent importPreparation(String preparationId)
	{
		MIRDiDesignContent newPreparationContent = null;
		String currentPrepId = preparationId;
		try
		{
			// load preparation details
			IPreparation preparation = client.getPreparationDetails(preparationId);

			if (preparation != null)
			{
				MBI_TALENDDP.STATUS_IMPORTING_PREPARATION.log(preparation.getName());
				currentPrepId = preparation.getName();

				newPreparationContent = new MIRDiDesignContent();
				newPreparationContent.setName(preparation.getName());

				MIRDiModel newPreparationModel = new MIRDiModel();
				newPreparationModel.addMetadataOrigin(generateMetadataOrigin());
				newPreparationModel.setName(preparation.getName());
				// The native id is the id that was passed in, while the name shown is the
				// preparation's name.
				newPreparationModel.setNativeId(preparationId);
				newPreparationModel.setNativeType("preparation");
				newPreparationContent.addModel(newPreparationModel);

				// create query & mapping from DataPrep to MIR
				PreparationImport preparationImport = new PreparationImport();
				// The model is already attached to the content, so PreparationImport can reach the
				// content through model.getContent().
				preparationImport.importPreparation(client, preparation, newPreparationModel);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			MBI_TALENDDP.ERROR_PREPARATION_IMPORT_FAILED.log(currentPrepId, e.toString());
		}

		return newPreparationContent;
	}

	private void saveDirectoryStructure(MIRMixManager manager) throws MIRException
	{

		// Saves the content of every model the collector gathers from the structure as a partial
		// model.
		for (MIRModel model : (Set<MIRModel>) new ObjectCollector(new short[] { 2, 258 }).collect(DirectoryStructureHelper.getDirectoryStructure()))
		{
			manager.savePartialModel(model.getContent());
		}
		if (DirectoryStructureHelper.getDirectoryStructure().getModificationTime().isNull())
		{
			DirectoryStructureHelper.getDirectoryStructure().setModificationTime(MIRDate.getCurrentDate());
		}

		ObjectCollector collector = new ObjectCollector(new short[] { 159 });
		DirectoryStructureHelper.getDirectoryStructure().depthTraversal(collector);
		Set<MIRContent> contentes = (Set<MIRContent>) (Set) collector.getObjects();

		for (MIRContent content : contentes)
		{
			// Contents without their own time inherit the structure's modification time.
			if (content.getLastModificationTime().isNull())
			{
				content.setLastModificationTime(DirectoryStructureHelper.getDirectoryStructure().getModificationTime());
			}
			// The model is detached only after savePartialModel has run for the collected models
			// above.
			content.removeModel();
		}

	}

}

/*
 * Parses the input file as XML and builds a directory structure model from it. A root Executable
 * element becomes one package at the top level. An ExecutablePackages root gives each Project a
 * folder named by its folder attribute with a subfolder of its name, and each of that project's
 * Executable children becomes a package there that can also use the project's ConnectionManager
 * elements. Each package is read by PackageReader into a data integration model, saved through the
 * mix manager and then deleted, and its store connections are linked to store contents shared on
 * the root by name. The design tree processor runs once, after every package is added.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerIs.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Imports SSIS packages: a .dtsx file (one DTS:Executable), or the ExecutablePackages document of
 * the SSIS catalog import (its Project elements, by folder, with their packages and connection
 * managers). Each package is a data integration content with its model; each connection it uses a
 * store content, bound to it through the design tree processor.
 */
public class MicrosoftSqlServerIsImport extends JavaBridge implements MultiModelImport, ModelTest {
	/**
	 * Set at the start of run and used by addPackage and createConnections to save contents; null
	 * until run is called.
	 */
	private MIRMixManager mixManager;

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		String file = options.getValue(MBC_SSISDX.BP_FILE_I, true);
		// Only checks that the path is a regular file, so a file that is not XML passes here and
		// fails later in run.
		if (!new File(file).isFile()) {
			MBC_SSISDX.ERR_NOT_SSIS_FILE.log(file);
			return false;
		}
		return true;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		this.mixManager = mixManager;
		File file = new File(options.getValue(MBC_SSISDX.BP_FILE_I, true));
		MBC_SSISDX.MSG_PARSING_FILE.log(file.getPath());
		Element root;
		try {
			root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		} catch (SAXException | IOException e) {
			// Parse and read failures are both reported as the one not-SSIS-file error, with the
			// cause kept.
			throw new MIRException(MBC_SSISDX.ERR_NOT_SSIS_FILE.getMessage(file.getPath()), e);
		}
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(file.getName());
		model.addMetadataOrigin(generateMetadataOrigin());
		// local drops the namespace prefix, so "DTS:Executable" becomes "Executable", since the
		// text after the colon at index 3 is kept.
		if (PackageReader.local(root).equals("Executable")) {
			// A lone .dtsx has no project connection managers, so the package sees only its own.
			addPackage(model, model::addFolderContent, root, new ArrayList<>());
		} else if (PackageReader.local(root).equals("ExecutablePackages")) {
			for (Element project : PackageReader.children(root, "Project")) {
				MBC_SSISDX.MSG_LOADING_PROJECT.log(project.getAttribute("name"));
				// folder reuses an existing folder of the same name, so projects with the same
				// folder attribute share one folder; a missing attribute gives a folder named "".
				MIRFolder projectFolder = folder(folder(model, project.getAttribute("folder")), project.getAttribute("name"));
				// Each package of the project gets the same list, so a package can refer to a
				// project-level connection manager.
				List<Element> connections = PackageReader.children(project, "ConnectionManager");
				for (Element pkg : PackageReader.children(project, "Executable"))
					addPackage(model, projectFolder::addFolderContent, pkg, connections);
			}
		} else {
			throw new MIRException(MBC_SSISDX.ERR_NOT_SSIS_FILE.getMessage(file.getPath()));
		}
		// Runs after all packages, so it sees every data integration content and every shared
		// store content.
		new DesignTreeProcessor(MIRLogger.getLogger(), mixManager, null, 0, model).execute();
		return model;
	}

	/** The folder of a name in the directory structure or a folder, made once. */
	private static MIRFolder folder(Object owner, String name) {
		// The owner must be a MIRFolder or a MIRDirectoryStructureModel; any other object fails
		// the cast.
		MIRFolderContent content = owner instanceof MIRFolder ? ((MIRFolder) owner).getFolderContent(name)
				: ((MIRDirectoryStructureModel) owner).getFolderContent(name);
		// An existing entry of that name that is not a folder is not reused; a new folder is added
		// beside it.
		if (content instanceof MIRFolder)
			return (MIRFolder) content;
		MIRFolder folder = new MIRFolder();
		folder.setName(name);
		if (owner instanceof MIRFolder)
			((MIRFolder) owner).addFolderContent(folder);
		else
			((MIRDirectoryStructureModel) owner).addFolderContent(folder);
		return folder;
	}

	/** A package: its content and model, read, saved, with the store contents of its connections. */
	private void addPackage(MIRDirectoryStructureModel root, Consumer<MIRFolderContent> owner, Element pkg, List<Element> projectConnections) throws MIRException {
		String name = PackageReader.attribute(pkg, "ObjectName");
		MBC_SSISDX.MSG_PROCESSING_MODEL.log(name);
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName(name);
		content.setDescription(PackageReader.attribute(pkg, "Description"));
		content.setExecutable(true);
		owner.accept(content);
		MIRDiModel model = new MIRDiModel();
		model.setName(name);
		model.setSystemType("Microsoft SQL Server Integration Services");
		model.addMetadataOrigin(generateMetadataOrigin());
		content.addModel(model);
		// The reader fills the model's store connections, which createConnections reads next, so
		// this must come first.
		new PackageReader(model, projectConnections).read(pkg);
		MIRTypeLib.factorizeTypes(model);
		createConnections(content, root, model);
		// The model is deleted only after its content is saved.
		mixManager.saveModel(content);
		model.delete();
	}

	/** A connection from the content to the store content of each store connection (made once a name). */
	private void createConnections(MIRContent content, MIRDirectoryStructureModel root, MIRDiModel model) throws MIRException {
		for (MIRStoreConnection storeConnection : model.getStoreConnections()) {
			String name = storeConnection.getName();
			// Skips names already connected, so two store connections named "Sales" give the
			// content one connection.
			if (content.getClientOfConnection(name) != null)
				continue;
			MIRConnection connection = new MIRConnection();
			// Usage is 2 when the store connection is both source and destination of mapping
			// models, 1 when only destination, and 0 when only source or neither.
			connection.setName(name);
			// usage: 2 both, 1 target, 0 source
			connection.setUsage((byte) (storeConnection.getSourceOfMappingModel() != null && storeConnection.getDestinationOfMappingModel() != null ? 2
					: storeConnection.getDestinationOfMappingModel() != null ? 1 : 0));
			content.addClientOfConnection(connection);
			// Store contents are shared by name on the root, so a second package using "Sales"
			// only adds a supplier link to the first one's store content.
			MIRStoreContent store = root.getConnectionStoreContent(name);
			if (store == null) {
				store = new MIRStoreContent();
				store.setName(name);
				store.setNativeType("Connection");
				root.addConnectionStoreContent(store);
				MIRStoreModel storeModel = new MIRStoreModel();
				MIRMetadataOrigin origin = generateMetadataOrigin();
				// Only the store model's origin gets the data store profile id.
				origin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
				storeModel.addMetadataOrigin(origin);
				storeModel.setName(name);
				storeModel.setSystemType(storeConnection.getSystemType());
				storeModel.setStoreType(storeConnection.getStoreType());
				store.addModel(storeModel);
				mixManager.savePartialModel(store);
			}
			store.addSupplierOfConnection(connection);
		}
	}
}

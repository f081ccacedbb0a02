/*
 * Imports a model from an XML file into a new store model. run copies the bridge options into
 * fields and validates the file. It maps the string options to numeric codes and streams the file
 * through a SAX parser, whose handler fills the model under a "Data Sources" package. After
 * parsing it records the metadata origin, native id and modification time, and a model name if the
 * package path yields one. test does only the option decoding and file check, and compute returns
 * a detailed checksum of whatever model it is given.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.norbevia.FrameworkManager.Import.parser.MIRSaxHandler;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class MIRNorbeviaRnFrameworkManager2Import extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
	/**
	 * Replaced by a fresh model on every run and returned to the caller.
	 */
	private MIRStoreModel							model = null;
	
	/**
	 * Set only in run, so it stays null after a call to test alone.
	 */
	private MIRLogger								log = null;
	
    private String									bo_filePath;
    
    private String									bo_folderOption;
    
    private String									bo_packageOption;
    
    private String									bo_tableDesignLevelOption;
    
    private boolean									bo_ignoreUsage;
    
    /**
     * Also becomes the model's native id and the origin source in run.
     */
    private String									bo_packagePath; //Used for selecting specific package from FM model
    
	
	/**
	 * The checks run in order (exists, not a directory, readable), so the error names the first
	 * one that fails. Paths ending in "xml" in any letter case must also pass a header check for
	 * "<project ". decodeOptions must run first because this reads bo_filePath.
	 */
	private File getFile() throws MIRException
	{
        File fileName = new File(bo_filePath);

        if (!fileName.exists())
        {
        	throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file does not exist."));
        }
        if (fileName.isDirectory())
        {
        	throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is a directory."));
        }
        if (!fileName.canRead())
        {
        	throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is not readable."));
        }

		if (bo_filePath.toLowerCase().endsWith("xml"))
	    	if(!MIRBridgeLib.checkFileHeader(fileName, "<project "))
	    		throw new MIRException(MBI_CFM2.COG_I_BAD_COGNOSHEADER_ERROR.getMessage());
		
        return fileName;
	}
    
	/**
	 * Fills the fields that getFile and run read. run calls string methods on the folder, table
	 * design level and package path values, so those must be non-null when run is used.
	 */
	private void decodeOptions(BridgeOptions opts) throws MIRException
	{
        bo_filePath = opts.getValue(MBI_CFM2.BP_FILE, true);
        bo_folderOption = opts.getValue(MBI_CFM2.BP_FOLDER_REPRESENTATION, false);
        bo_packageOption = opts.getValue(MBI_CFM2.BP_PACKAGE_REPRESENTATION, false);
        bo_tableDesignLevelOption = opts.getValue(MBI_CFM2.BP_TABLES_DESIGN_LEVEL, false);
        bo_ignoreUsage = opts.getBooleanValue(MBI_CFM2.BP_IGNORE_USAGE_PROPERTY);
        bo_packagePath = opts.getValue(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH, false);
	}
	
	/**
	 * Only validates the options and the file; nothing is parsed.
	 */
	@Override
	public boolean test(BridgeOptions opts) throws MIRException
	{
		decodeOptions(opts);
		getFile();
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions opts) throws MIRException
	{
		// The logger is fetched here because both the SAX error handler and the parse handler
		// receive it.
		log = MIRLogger.getLogger();
		decodeOptions(opts);
		
		File fileName = getFile();
		
		this.model = new MIRStoreModel();
		
		MIRDataStoreVersion dsv = new MIRDataStoreVersion("NORBEVIA RN FRAMEWORK MANAGER", 1, 1, 0);
		MIRDataTypeConverter dataTypeConverter = new MIRDataTypeConverter(dsv, "NORBEVIA RN FRAMEWORK MANAGER");
		
		model.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(model, dsv);
		
		// Matching ignores case: flat gives 1, hierarchical gives 2, and any other value keeps 0.
		int folderRepresentation = 0;
		if (bo_folderOption.compareToIgnoreCase(MBI_CFM2.BP_FOLDER_REPRESENTATION_ENUM_FLAT.getId()) == 0)
			folderRepresentation = 1;
		else if (bo_folderOption.compareToIgnoreCase(MBI_CFM2.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL.getId()) == 0)
			folderRepresentation = 2;
		
		// Only the logical-and-physical choice gives 0; every other value gives 2, which is passed
		// on as a byte.
		int tablesDesignLevel = 2;
		if (bo_tableDesignLevelOption.compareToIgnoreCase(MBI_CFM2.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL.getId()) == 0)
			tablesDesignLevel  = 0;
		else
			tablesDesignLevel  = 2;
		
		boolean ignoreUsagePrimitive = false;
		if (bo_ignoreUsage == true)
			ignoreUsagePrimitive = true;

		String bridgeGeneratedModelName = ""; // model name is taken from the selected package path, if any
		int index = -1;
		int index2 = -1;
		// For a path such as "/content/package[@name='Sales']/x", the substring starts 15
		// characters after index, which is the length of "package[@name='", and ends at "']/",
		// giving "Sales". If either marker is missing, the name stays empty.
		index = bo_packagePath.indexOf("package[@name='");
		index2 = bo_packagePath.indexOf("']/", index);
		if (index != -1 && index2 != -1)
			bridgeGeneratedModelName = bo_packagePath.substring(index + 15, index2);
		
		try
		{
			// Creating the DataSource package
			MIRDesignPackage pkgDataSources = new MIRDesignPackage();
			// The package is added to the model before parsing and handed to the handler as well.
			pkgDataSources.setName("Data Sources");
			pkgDataSources.setUserDefined(false);
			pkgDataSources.setNativeType("Data Sources");
			model.addDesignPackage(pkgDataSources);
			
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			// external entities are not resolved
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = saxParserFactory.newSAXParser();
			
			// Parser warnings and errors go to the logger through this handler.
			SAXErrorHandler errorHandler = new SAXErrorHandler(log);
	        saxParser.getXMLReader().setErrorHandler(errorHandler);
			
			MIRSaxHandler handler = new MIRSaxHandler(model, pkgDataSources, dataTypeConverter, folderRepresentation, bo_packageOption, (byte) tablesDesignLevel, ignoreUsagePrimitive, log);
			
			// The stream is closed by try-with-resources before processStream is called, so
			// processStream runs only after the whole document has been parsed.
			try (FileInputStream inputStream = new FileInputStream(fileName))
			{
				saxParser.parse(inputStream, handler);
			}
			handler.processStream();
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
		catch (ParserConfigurationException e)
		{
			throw new MIRException(e);
		}
		catch (SAXException e)
		{
			// If the handler wrapped a MIRException, that exception is rethrown as is so its
			// message survives; any other cause is wrapped in a new MIRException.
			Exception ee = e.getException();
			if (ee instanceof MIRException)
				throw (MIRException)e.getException();
			else
				throw new MIRException(e);
		}

		// Reached only after a successful parse; the origin is tagged with the profile id and the
		// XML format.
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.NORBEVIA_BI_REPORTING__FRAMEWORKMANAGER);
		model.addMetadataOrigin(origin);
		origin.setFormatName("XML");
		origin.setSource(fileName.getPath());
		origin.setSource(bo_packagePath);
		
		// The raw package path string is used, not the extracted name.
		model.setNativeId(bo_packagePath);
		MIRBridgeLib.setModelModificationTime(model, new File[]{fileName});

		// When no package name was extracted, this method does not set a name.
		if(!bridgeGeneratedModelName.isEmpty() )
			model.setName(bridgeGeneratedModelName);

		return model;
	}

	@Override
	public MixChecksum compute(MIRModel model) throws MIRException
	{
		// Works on the model argument, which hides the field of the same name, so it does not
		// depend on a prior run.
		DetailedChecksum cs = new DetailedChecksum();
		cs.compute(model);
		return cs;
	}

}

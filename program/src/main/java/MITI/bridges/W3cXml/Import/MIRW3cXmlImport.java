package MITI.bridges.W3cXml.Import;

import MITI.MIRException;
import MITI.bridges.W3cXml.Import.dataquality.W3cXmlDataProfiler;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRW3cXml.MBI_XML;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.hadoop.fs.Path;
import org.xml.sax.SAXException;

/**
 * Bridge for importing XML file format.
 */
public class MIRW3cXmlImport extends ImportBridgeCommon {

	private W3cXmlFileProcessor fileProcessor = null;

	/*
	 * MIRStoreModel object is the model which is to be loaded with the model
	 * information retrieved from the schema source (database, file).
	 */
	private MIRStoreModel model = null;

	private MIRLogger log = MIRLogger.getLogger();

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("FILE", 1, 0, 0);
	}

	/**
	 * Pre-processes the file format to determine if it is the correct format
	 * being imported. Returns false if it is a incorrect format.
	 * 
	 */
	private boolean preprocess() throws MIRException {
		// Sets the fileProcessor field that run() later reads the input stream from. The steps run
		// in order (init, validate, process), and each one stops the chain on failure.
		fileProcessor = (W3cXmlFileProcessor) getFileProcessor();
		if (!fileProcessor.init(options.getFilePath(), hadoopConfiguration)) {
			return false;
		}
		if (!fileProcessor.validateFile()) {
			return false;
		}
		return fileProcessor.processFile();

	}

	/**
	 * Method to call the parser/importer specific to XML Generates model
	 * information.
	 */
	@Override
	public MIRStoreModel run() throws MIRException {
		// A file that is not in XML format gives a null model rather than an exception. The format
		// error is logged only when no Hadoop configuration is set.
		if (!preprocess()) {
			// NOTE: only if run outside of MapReduce job
			if (hadoopConfiguration == null) {
				MBI_FILEMCOM.ERR_INVALID_FORMAT.log(options.getFilePath());
			}
			// return null model
			return null;
		}
		// The model takes the last path component as its name: "/in/orders.xml" gives
		// "orders.xml".
		model = new MIRStoreModel();
		String filePath = options.getFilePath();
		Path p = new Path(filePath);
		String name = p.getName();
		model.setName(name);
		model.setNativeType("Xml");
		model.setStoreType((byte) 2);

		MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("FILE", 1, 0, 0));

		try {
			// NOTE: only if run outside of MapReduce job
			if (hadoopConfiguration == null) {
				MBI_XML.PARSING_XML_FILE.log(log);
			}
			// Use the default (non-validating) parser
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Turn off Loading of external DTD and DTD validation
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			SAXErrorHandler errorHandler = new SAXErrorHandler(log);
			saxParser.getXMLReader().setErrorHandler(errorHandler);
			W3cXmlDataProfiler dataProfiler = null;
			// The profiler exists only when the misc options ask for profiling. Otherwise the
			// handler gets null and does no sampling.
			if (DataQualityBridgeOptions.hasProfilingOptions(options.getMisc())) {
				dataProfiler = new W3cXmlDataProfiler(options.getProfilingRowCount(), options.getSamplingRowCount());
			}
			W3cXmlSaxHandler handler = new W3cXmlSaxHandler(model, filePath, dataProfiler);
			saxParser.parse(fileProcessor.getFSDataInputStream(), handler);
			// The profiler is closed only after the whole document has been parsed, so it has
			// received every value first.
			if (dataProfiler != null) {
				dataProfiler.close();
			}
		} catch (IOException ex) {
			throw new MIRException(ex);
		} catch (ParserConfigurationException ex) {
			throw new MIRException(MIRSDK.XML_PARSER_INIT.getMessage(ex.getMessage()), ex);
		} catch (SAXException se) {
			// check if this exception was caused by an MIRException from the
			// error handler during parsing
			Exception ex = se.getException();
			if (ex instanceof MIRException) {
				// throw that exception instead of the system exception
				throw (MIRException) ex;
			} else {
				throw new MIRException(se);
			}
		}

		// Must run after parsing, because it walks the classes and attributes the handler built.
		// It runs before factorizeTypes packs the types.
		postprocess();

		// And pack up the types.
		MIRTypeLib.factorizeTypes(model);
		// Generate metadata origin for this bridge.
		MIRMetadataOrigin mo = generateMetadataOrigin();
		model.addMetadataOrigin(mo);
		mo.setFormatName("XML");
		mo.setSource(options.getFilePath());
		mo.setProfileId(ProfileIds.FILE_SYSTEM__FILE);

		return model;
	}

	/**
	 * Tests the file import of XML. It checks if is the correct format being
	 * imported. Returns false if it is a incorrect format.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		boolean res = true;

		// test() sets the options itself, because preprocess reads the file path and the Hadoop
		// configuration from them.
		init(options);

		if (!preprocess()) {
			// NOTE: only if run outside of MapReduce job
			if (hadoopConfiguration == null) {
				MBI_FILEMCOM.ERR_INVALID_FORMAT.log(this.options.getFilePath());
			}
			res = false;
		}

		return res;
	}

	/***
	 * Postprocesses class and attributes to update the native type for each
	 * object.
	 * 
	 * @throws MIRException
	 */
	private void postprocess() throws MIRException {
		// Collects every object with element type 13 at any depth. They are handled as MIRClass
		// below.
		short[] types = { 13 };
		ObjectCollector collector = new ObjectCollector(types);
		model.depthTraversal(collector);
		for (MIRClass mc : (Set<MIRClass>) (Set) collector.getObjects()) {
			MIRClassType ct = mc.getClassType();
			// A class whose class type is the item type of at least one array type is labelled as
			// an array element.
			if (ct != null && ct.getArrayTypeOfDerivedTypeCount() > 0) {
				mc.setNativeType("Array Element");
			} else {
				mc.setNativeType("Element");
			}

			Iterator iter = mc.getFeatureIterator();
			while (iter.hasNext()) {
				MIRFeature feat = (MIRFeature) iter.next();
				switch (feat.getElementType()) {
				case 14: {
					MIRAttribute attr = (MIRAttribute) feat;
					MIRType type = attr.getType();
					if (type != null) {
						switch (type.getElementType()) {
						case 5: {
							// Only non-array derived types mark an attribute as "Attribute".
							// Attributes typed by a class or an array keep their native type.
							if (type.getElementType() == 5
									&& ((MIRDerivedType) type).getArrayOfType() == null) {
								attr.setNativeType("Attribute");
							}
						}
						}
					}

				}
				}
			}
		}
		// Make attribute physical name unique within a class
		Iterator pkgIter = model.getDesignPackageIterator();
		while (pkgIter.hasNext()) {
			MIRDesignPackage dp = (MIRDesignPackage) pkgIter.next();
			Iterator classIter = dp.getNamespaceElementIterator();
			while (classIter.hasNext()) {
				MIRNamespaceElement element = (MIRNamespaceElement) classIter.next();
				switch (element.getElementType()) {
				case 13: {
					MIRClass mirClass = (MIRClass) element;
					Iterator attrIter = mirClass.getFeatureIterator();
					HashMap<String, MIRAttribute> attrMap = new HashMap<String, MIRAttribute>();
					String physicalName;
					while (attrIter.hasNext()) {
						MIRFeature feature = (MIRFeature) attrIter.next();
						if (feature.getElementType() != 14) {
							continue;
						}
						MIRAttribute attr = (MIRAttribute) feature;
						// The first attribute seen with a physical name is kept in the map. On a
						// clash, the one whose name already equals the shared physical name keeps
						// it, and the other falls back to its own name. The map is not updated, so
						// a third duplicate is compared with the first one again.
						physicalName = MIRBridgeLib.getPhysicalName(attr);
						if (attrMap.containsKey(physicalName)) {
							MIRAttribute comp = attrMap.get(physicalName);
							if (comp.getName().equals(physicalName)) {
								attr.setPhysicalName(attr.getName());
							} else {
								comp.setPhysicalName(comp.getName());
							}
						} else {
							attrMap.put(physicalName, attr);
						}
					}
					// The map is built per class, so physical names are made unique only within
					// one class.
					attrMap.clear();
				}
				}

			}

		}
	}

	/**
	 * @see MITI.bridges.file.common.mimb.ImportBridgeCommon#getFileProcessor()
	 */
	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		// A new processor on every call, so test() and run() never share file state.
		return new W3cXmlFileProcessor(hadoopConfiguration);
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.XML;
	}

}

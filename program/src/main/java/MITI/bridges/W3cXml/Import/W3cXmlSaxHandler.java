package MITI.bridges.W3cXml.Import;

import MITI.bridges.W3cXml.Import.dataquality.W3cXmlDataProfiler;
import MITI.bridges.W3cXml.Import.datasample.W3cXMLDataSample;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.Iterator;
import java.util.Stack;
import java.util.TreeMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/***
 * This class extends the DefaultHandler class. Contains methods to process SAX
 * events for Object, Attribute and Type MIR representations.
 * 
 */
public class W3cXmlSaxHandler extends DefaultHandler {

	// Data type literals; XML Schema specific
	private final static String DATATYPE_NUMBER = "Number";
	private final static String DATATYPE_STRING = "String";

	// Name of the value of the XML element
	private final static String ELEMENT_VALUE_NAME = "$value$";

	// The type of XML object could be stored in the user data
	private final static String XML_ELEMENT_TYPE = "Element";
	private final static String XML_ATTRIBUTE_TYPE = "Attribute";

	// The model being built
	private MIRStoreModel model;

	private String filePath;

	/*
	 * Class that will hold the data type of an XML object.
	 */
	private class ObjectUserData {

		// can have the values XML_ELEMENT_TYPE or XML_ATTRIBUTE_TYPE
		public String xmlObjectType;

		/**
		 * Starts empty so the equals() checks in startElement never meet null.
		 */
		public ObjectUserData() {
			xmlObjectType = "";
		}
	}

	// used to get the XML object type
	private TreeMap<MIRObject, ObjectUserData> ouds;

	// The StringBuilder instance keeps a copy of the elements characters
	private StringBuilder value;

	private Stack<MIRModelObject> objectStack;

	private W3cXmlDataProfiler dataProfiler;
	private W3cXMLDataSample dataSample;

	/*
	 * Constructor
	 */
	public W3cXmlSaxHandler(MIRStoreModel model, String filePath, W3cXmlDataProfiler dataProfiler) {
		this.model = model;
		this.filePath = filePath;
		this.ouds = new TreeMap<MIRObject, ObjectUserData>();
		this.objectStack = new Stack<MIRModelObject>();
		this.dataProfiler = dataProfiler;
		if (dataProfiler != null) {
			dataSample = new W3cXMLDataSample(dataProfiler);
		} else {
			dataSample = null;
		}
	}

	private void pushObject(MIRModelObject object) {
		objectStack.push(object);
	}

	/**
	 * Depth 0 is the top of the stack and -1 its parent. With 3 entries, depth 0 reads index 2 and
	 * depth -3 returns null.
	 */
	private MIRModelObject getObject(int depth) {
		int objectDepth = depth + objectStack.size() - 1;
		if (objectDepth < 0) {
			return null;
		}

		MIRModelObject object = objectStack.get(objectDepth);
		return object;
	}

	private void popObject() {
		objectStack.pop();
	}

	private ObjectUserData getObjectUserData(MIRObject object) {
		ObjectUserData oud = ouds.get(object);
		if (oud == null) {
			oud = new ObjectUserData();
			this.ouds.put(object, oud);
		}
		return oud;
	}

	/**
	 * This method is invoked by the parser when it encounters a new element.
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
			throws SAXException {
		// The sample is taken before value is reset for the new element.
		if (dataSample != null) {
			dataSample.buildSample("Start tag", qName, attributes, "");
		}
		// reset XML scanner
		value = new StringBuilder("");

		// Elements can have parent and sibling elements as well as
		// attributes. Since in MIR, classes do not have sibling classes
		// or attributes, the following rules are applied to retrieve the
		// information:
		// 1. The root element is a class
		// 2. An attribute introduces a class (but only if there are
		// attributes or child elements)
		// 3. A child element represents an attribute unless that child
		// element has attributes in which case it introduces a class.

		MIRObject currentObject = null;
		// No design package exists yet, so this is the first start tag, which is the root element.
		if (model.getDesignPackageCount() == 0) { // Root element
			MIRDesignPackage rootDP = createRootPackage(qName);

			// There is only one class in the root DP, so it represents the
			// root element; add class with the name of the element.
			MIRClass rootClass = createClass(qName, rootDP);
			rootClass.setLineageOption(32768);
			// Add attributes for the root element if there is any
			createAttributes(attributes, rootClass);
			createFileDirectory(filePath, rootClass);
			currentObject = rootClass;
		} else {
			// Check parent's type.
			MIRModelObject parentObject = getObject(0);
			// If the parent is not code 13 or 14, currentObject stays null. It is still pushed, so
			// the pop in endElement stays balanced and descendants are skipped as well.
			if (parentObject == null || !(parentObject.getElementType() == 13
					|| parentObject.getElementType() == 14)) {
				// no parent class or attribute; nothing to build
			} else {

				MIRAttribute childAttribute = null;
				MIRDesignPackage curDP = null;
				MIRClass parentClass = null;

				// parent is an XML element; the current element is an XML
				// attribute
				if (parentObject.getElementType() == 13) {
					parentClass = (MIRClass) parentObject;
					curDP = (MIRDesignPackage) parentClass.getParent();

				} else {
					// A parent attribute that gains a child element is promoted: it gets a package
					// and a class named after it, and its type becomes that class type.
					childAttribute = (MIRAttribute) parentObject;
					curDP = (MIRDesignPackage) childAttribute.getClassifier().getParent(); // Obtain
																							// the
																							// current
																							// package.
					curDP = createDesignPackage(childAttribute.getName(), curDP); // Create
																					// a
																					// DP
					parentClass = createClass(childAttribute.getName(), curDP); // a
																				// class
					changeTypeToClassType(childAttribute, parentClass); // Change
																		// type
																		// to
																		// class
																		// type.
				}

				// The lookup by name makes repeated tags under the same parent reuse one
				// attribute.
				MIRAttribute attribute = (MIRAttribute) parentClass.getFeature(qName);
				if (attribute == null) { // If the parent class does not have
											// the current attribute, add it
					attribute = createAttribute(qName, parentClass); // Add the
																		// attribute.
					getObjectUserData(attribute).xmlObjectType = XML_ELEMENT_TYPE;
					startProcess(attribute, qName, attributes, curDP);

				} else {
					// The name clashes with an XML attribute of the parent. The element gets a new
					// attribute, and the XML attribute is re-added. The element ends up last and
					// the XML attribute just before it.
					if (attribute.getType().getElementType() == 5
							&& !attribute.getType().getDataType().equals("SQL_ARRAY")
							&& getObjectUserData(attribute).xmlObjectType.equals(XML_ATTRIBUTE_TYPE)) { // if
																											// it
																											// is
																											// the
																											// same
																											// as
																											// an
																											// attribute,
																											// the
																											// new
																											// element
																											// can
																											// introduce
																											// a
																											// class.
						// Remove attribute, Add a class, and then rebuild the
						// Attribute.
						MIRAttribute tmpAttribute = attribute; // keep reference
																// of this
																// attribute.
						parentClass.removeFeature(attribute);
						attribute = createAttribute(qName, parentClass);
						parentClass.addFeatureUniqueName(tmpAttribute);
						tmpAttribute.setPosition(attribute.getPosition());
						attribute.setPosition((short) parentClass.getFeatureCount());
						startProcess(attribute, qName, attributes, curDP);

					} else { // here is an array case
								// parentClass already has this element, but it
								// is unknown if is an array or not
						createArrayType(attribute);
						startProcess(attribute, qName, attributes, curDP);
					}
				}
				currentObject = attribute;
			}
		}
		pushObject((MIRModelObject) currentObject);
	}

	/**
	 * This method is invoked by the parser to process each character in the
	 * current element.
	 */
	@Override
	public void characters(char ch[], int start, int length) {
		// keeps a copy of the string
		this.value.append(ch, start, length);
	}

	/**
	 * This method is invoked by the parser to process the end of an element.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (dataSample != null) {
			dataSample.buildSample("End tag", qName, null, value.toString());
		}
		// There could be the case when the character() method was not called, so
		// checking
		// the length of the string
		if (!value.toString().trim().isEmpty()) {
			MIRModelObject object = getObject(0);
			if (object != null) {
				// An element that became a class keeps its text in a "$value$" attribute.
				if (object.getElementType() == 13) {
					MIRClass parentClass = (MIRClass) object;
					MIRAttribute attribute = createAttributeValue(ELEMENT_VALUE_NAME, value.toString(), parentClass);

					createAttributeType(value.toString(), attribute);

				} else if (object.getElementType() == 14) {
					// If reach this point, the element was an attribute
					// without elements
					MIRAttribute attribute = (MIRAttribute) object;
					String name = attribute.getName();
					MIRDesignPackage dp = (MIRDesignPackage) attribute.getClassifier().getParent(); // Obtain
																										// the
																										// current
																										// package.
					dp = createDesignPackage(name, dp); // Create a DP
					MIRClass parentClass = createClass(name, dp); // a class

					MIRType tmpType = attribute.getType();
					if (tmpType.getElementType() == 5) {
						if ("SQL_ARRAY".equals(tmpType.getDataType())) {
							addArrayOfClassType(tmpType, parentClass);
						} else {
							changeTypeToClassType(attribute, parentClass); // //Change
																			// type
																			// to
																			// class
																			// type.
						}
					}
					/**
					 * Add a new ELEMENT_VALUE_NAME at the attribute of the new
					 * class inserted
					 */
					MIRAttribute attributeElement = createAttributeValue(ELEMENT_VALUE_NAME, value.toString(),
							parentClass);

					createAttributeType(value.toString(), attributeElement);
				}

			}
			// reset scanned characters
			value = new StringBuilder("");
		}

		// Always pops, matching the single push in startElement, including a pushed null.
		popObject();
	}

	/**
	 * A common method used to create a DP, a class, attributes and types
	 */
	private void startProcess(MIRAttribute attribute, String qName, Attributes attributes, MIRDesignPackage curDP) {

		// The package and class are found by physical name and reused, so repeated elements share
		// one structure.
		MIRDesignPackage dp = createDesignPackage(qName, curDP);

		MIRClass parentClass = createClass(qName, dp);

		createAttributes(attributes, parentClass);

		MIRType tmpType = attribute.getType();

		// On the first occurrence the attribute gets a class type. After that, only an array type
		// has its item type replaced.
		if (tmpType == null) {

			attribute.addType(MIRTypeLib.createClassType(parentClass, model)); // //new
																				// Class
																				// Type

		} else {
			addArrayOfClassType(tmpType, parentClass);
		}
	}

	/**
	 * Creates an MIRFileDirectory object with a name of the file path
	 */
	private void createFileDirectory(String filePath, MIRClass parentClass) {
		// Links the root class to the source file path through a file directory.
		MIRFileDirectory fileDirectory = new MIRFileDirectory();
		fileDirectory.setName(filePath);
		model.addDataPackage(fileDirectory);
		fileDirectory.addImportedNamespaceElement(parentClass);
	}

	/**
	 * Creates a DesignPackage for the class being loaded. This is the root
	 * package for the whole tree
	 */
	private MIRDesignPackage createRootPackage(String packageName) {

		/*
		 * Obtains the first Design Package inserted at the first position of
		 * the model.
		 */
		Iterator<MIRDesignPackage> packages = model.getDesignPackageIterator();
		MIRDesignPackage rootDP = packages.hasNext() ? packages.next() : null;

		if (rootDP == null) {
			rootDP = new MIRDesignPackage();
			rootDP.setName(packageName);
			rootDP.setUserDefined(false);
			model.addDesignPackage(rootDP);
		}

		return rootDP;
	}

	/**
	 * Creates a DesignPackage for the class being loaded.
	 */
	private MIRDesignPackage createDesignPackage(String packageName, MIRDesignPackage curDP) {
		// Finds a code 9 element with a matching physical name in curDP. The new package is added
		// only when none is found.
		MIRDesignPackage dp = (MIRDesignPackage) findObject(packageName, (short) 9, curDP);
		if (dp == null) {
			dp = new MIRDesignPackage();
			dp.setName(packageName);
			dp.setPhysicalName(packageName); // set physical name same as name
			dp.setUserDefined(false);
			curDP.addNamespaceElementUniqueName(dp);
		}
		return dp;

	}

	/**
	 * Creates a class for each element in the document.
	 */
	private MIRClass createClass(String className, MIRDesignPackage dp) {
		// Classes are reused per package by physical name.
		MIRClass mc = (MIRClass) findObject(className, (short) 13, dp);
		if (mc == null) {
			mc = new MIRClass();
			mc.setName(className);
			mc.setCppClassType((byte) 0);
			mc.setCppPersistent(true);
			dp.addNamespaceElement(mc);
		}
		return mc;
	}

	/**
	 * Creates the attributes defined for the current element.
	 */
	private void createAttributes(Attributes attr, MIRClass mc) {
		String name;
		String value;
		// One MIR attribute per XML attribute, named by qName. It is flagged XML_ATTRIBUTE_TYPE so
		// that a later child element with the same name can be detected.
		for (int i = 0; i < attr.getLength(); i++) {
			name = attr.getQName(i);
			value = attr.getValue(i);

			MIRAttribute mAttr = createAttributeValue(name, value, mc);

			// save user data
			getObjectUserData(mAttr).xmlObjectType = XML_ATTRIBUTE_TYPE;

			createAttributeType(value, mAttr);
		}
	}

	private MIRAttribute createAttributeValue(String name, String value, MIRClass mc) {
		MIRAttribute attribute = createAttribute(name, mc);

		// The profiler receives every value, including repeats that reuse an existing attribute.
		if (dataProfiler != null) {
			dataProfiler.addAttributeValue(attribute, value);
		}

		return attribute;
	}

	/**
	 * Creates an MIRAttribute using the information extracted from the xml
	 * element.
	 */
	private MIRAttribute createAttribute(String name, MIRClass mc) {
		MIRAttribute mAttr = (MIRAttribute) mc.getFeature(name);
		if (mAttr == null) {
			mAttr = new MIRAttribute();
			mAttr.setName(name);
			mAttr.setPhysicalName(name);
			// Positions are 1-based: the first feature gets 1.
			mAttr.setPosition((short) (mc.getFeatureCount() + 1)); // position
																	// equals to
																	// number of
																	// attributes
			mc.addFeature(mAttr);
		}

		return mAttr;
	}

	/**
	 * Creates a type object for an MIRAttribute. The new type created is added
	 * to the type list.
	 */
	private void createAttributeType(String value, MIRAttribute mAttr) {

		// XML documents do not have types, types are determined from the values
		// of the elements and/or attributes

		// default type is String
		String dataType = "SQL_VARCHAR";
		String typeName = DATATYPE_STRING; // "String";

		// The type is inferred from the first value only. If "12" is followed by "abc", the type
		// stays Number.
		if (mAttr.getType() != null) {
			// type has been already assigned so no need to assign a new one
			return;
		}

		// check whether the value of the attribute is a number
		if (isStringNumeric(value)) {
			dataType = "SQL_NUMERIC";
			typeName = DATATYPE_NUMBER; // "Number";
		} else if (value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("FALSE")) {
			dataType = "SQL_BOOLEAN";
			typeName = "boolean";
		}

		// Derived types are shared across the model by name and created only once.
		MIRDerivedType mType = (MIRDerivedType) MIRTypeLib.getType(model, typeName, (short) 5);
		if (mType == null) {
			mType = createType(typeName, dataType);
		}

		// adds the type to the attribute
		mAttr.addType(mType);
	}

	/***
	 * Returns 'true' if the parent of the given attribute is flagged as an
	 * array
	 * 
	 * @param attribute
	 * @return
	 */
	private boolean isParentElementArray(MIRAttribute attribute) {
		// Follows the first feature of the parent class type upward until it finds a class type
		// used as an array item.
		MIRClass mc = (MIRClass) attribute.getParent();
		MIRClassType ct = mc.getClassType();
		if (ct != null) {
			// check the first part of the array condition -
			// if the parent is already flagged as an array
			if (ct.getArrayTypeOfDerivedTypeCount() > 0) {
				return true;
			}
			// If not, check the second part of the array condition -
			// if the first feature of the parent is of type 'Attribute'.
			Iterator it = ct.getFeatureIterator();
			MIRFeature feat = it.hasNext() ? (MIRFeature) it.next() : null;
			if (feat != null && feat.getElementType() == 14) {
				return isParentElementArray((MIRAttribute) feat);
			}
		}
		return false;
	}

	/**
	 * Mark the attribute as an array. If the attribute types is already array,
	 * increase the length of that array.
	 * 
	 * @param attribute
	 */
	private void createArrayType(MIRAttribute attribute) {
		MIRType type = attribute.getType();

		// check if the type is already marked as an array
		if (type.getElementType() != 66) {
			if (type.getElementType() == 5 && type.getDataType() == "SQL_ARRAY"
					&& !isParentElementArray(attribute)) {
				// increase the length of the array
				((MIRDerivedType) type).setLength(type.getLength() + 1);
			}
			return;
		}
		// check if the parent is an array - if yes
		// then don't do any further processing
		if (isParentElementArray(attribute)) {
			return;
		}

		// remove the current type
		attribute.removeType();

		// create a new type
		MIRDerivedType derivedType = MIRTypeLib.createArrayType(0, type, model, false);
		// Starts at 2 because the second occurrence is what triggers the wrap. A third occurrence
		// makes it 3.
		derivedType.setLength(2);
		// set the new type
		attribute.addType(derivedType);
	}

	/**
	 * Add ArrayOfType at the type object of an attribute
	 */
	private void addArrayOfClassType(MIRType tmpType, MIRClass parentClass) {

		// Only an array type is changed. Its item type is replaced by the class type, and the old
		// item type is deleted once nothing uses it.
		if ("SQL_ARRAY".equals(tmpType.getDataType()) && tmpType.getElementType() == 5) {
			MIRDerivedType mDerivedType = (MIRDerivedType) tmpType;
			if (mDerivedType.getArrayOfType().getElementType() != 66) {// check
																		// if
																		// exists
																		// classType
																		// on
																		// ArrayOfType
				MIRClassType classType = MIRTypeLib.createClassType(parentClass, model);// new
																						// Class
																						// Type
				MIRType subType = mDerivedType.getArrayOfType();

				if (subType != null) {
					mDerivedType.removeArrayOfType();
					deleteType(subType);
				}
				mDerivedType.addArrayOfType(classType);
			}
		}
	}

	/**
	 * Returns the base type for the given name. Creates one if necessary.
	 */
	private MIRBaseType getBaseType(String name) {
		// Base types are keyed by data type name, such as "SQL_VARCHAR", and created once.
		MIRType type = MIRTypeLib.getType(model, name, (short) 4);
		if (type == null) {
			type = MIRTypeLib.createBaseType(name);
			model.addType(type);
		}
		return (MIRBaseType) type;
	}

	/**
	 * Creates a new type of a derived type. It also creates its base type
	 * Adds it to the type list.
	 */
	private MIRDerivedType createType(String typeName, String dataType) {
		MIRDerivedType mType = new MIRDerivedType();
		mType.setName(typeName);
		mType.setDataType(dataType);
		// create and add by default the base
		mType.addDerivedFromConcreteType(getBaseType(mType.getDataType()));
		model.addType(mType);

		return mType;
	}

	/**
	 * If the type of the parent and child elements is MIRDerivedType then its
	 * type is changed to a class type.
	 */
	private void changeTypeToClassType(MIRAttribute child, MIRClass parent) {
		MIRType mType = child.getType();

		// Array types are left alone so the attribute keeps its array-of structure.
		if (mType.getElementType() == 5 && !"SQL_ARRAY".equals(mType.getDataType())) {
			child.removeType();
			deleteType(mType);
			child.addType(MIRTypeLib.createClassType(parent, model));
		}
	}

	/**
	 * Deletes the given type if no longer referenced by any feature.
	 * 
	 */
	private void deleteType(MIRType type) {
		// Derived types are shared, so one is deleted only when no feature still refers to it.
		if (type.getFeatureCount() == 0) {
			type.delete();
		}
	}

	/*
	 * Checks if an Object already exists in a Design Package
	 */
	private MIRNamespaceElement findObject(String physicalName, short elementType, MIRDesignPackage dp) {

		Iterator ne = dp.getNamespaceElementIterator();
		while (ne.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) ne.next();
			if (MIRBridgeLib.getPhysicalName(element).equals(physicalName) && element.getElementType() == elementType) {
				return element;
			}
		}
		return null;
	}

	/* check if a value is numeric */
	private boolean isStringNumeric(String value) {
		int i;
		int size = value.length();

		if (size == 0) {
			return false;
		}

		for (i = 0; i < size; i++) {
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}

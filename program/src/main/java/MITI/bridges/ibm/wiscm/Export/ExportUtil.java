/*
 * Builds an XMI metadata document from MIR model objects and keeps the bookkeeping the export
 * needs. The process-wide instance comes from init and is read through getInstance. Each created
 * object goes through assignId, which records it and gives it a sequential XML id.
 * processNewObject names it, copies its descriptions and notes, registers it in the
 * MIR-to-physical or MIR-to-logical map, attaches a creation tool and sets an optional subtype.
 * Other exporters then look objects up in those maps, and save writes every top-level object to
 * the stream. The getDisplayName overloads build fallback names for unnamed MIR objects from the
 * objects they relate to.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.ASCLBI.ASCLBIFactory;
import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPModel;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.ASCLBI.impl.ASCLBIPackageImpl;
import ASCLModel.ASCLLogicalModel.ASCLLogicalModelFactory;
import ASCLModel.ASCLLogicalModel.Attribute;
import ASCLModel.ASCLLogicalModel.EntityKey;
import ASCLModel.ASCLLogicalModel.EntityKeyComponent;
import ASCLModel.ASCLLogicalModel.LogicalObject;
import ASCLModel.ASCLLogicalModel.impl.ASCLLogicalModelPackageImpl;
import ASCLModel.ASCLModelFactory;
import ASCLModel.Annotation;
import ASCLModel.CommonObject;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.DataStore;
import ASCLModel.HostSystem;
import ASCLModel.Key;
import ASCLModel.KeyComponent;
import ASCLModel.MainObject;
import ASCLModel.PhysicalModel;
import ASCLModel.StoredProcedure;
import ASCLModel.impl.ASCLModelPackageImpl;

import MITI.MIRException;
import MITI.bridges.ibm.wiscm.annotations.AttrMap;
import MITI.bridges.ibm.wiscm.annotations.ClassMap;
import MITI.bridges.ibm.wiscm.annotations.ExportMap;
import MITI.lineage.links.PassThroughDetector;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.util.ObjectCollector;

import com.ascential.xmeta.emf.util.ECoreUtils;
import com.ibm.xmeta.model.ASCLCT.ASCLCTFactory;
import com.ibm.xmeta.model.ASCLCT.CreationTool;
import com.ibm.xmeta.model.ASCLCT.impl.ASCLCTPackageImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class ExportUtil
{
	//Model resource
	private Resource mdsResource;
	/**
	 * Every object passed to assignId, in creation order; save walks this list to find what goes
	 * at the top of the resource.
	 */
	private ArrayList<EObject> allObjects = null;
	
	//Model factory
	private ASCLModelFactory modelFactory;
	private ASCLBIFactory biFactory;
	private ASCLLogicalModelFactory logicalFactory;
	private ASCLCTFactory ctFactory;
	
	/**
	 * Last XML id handed out; ids are its pre-incremented values, so the first object gets "1".
	 */
	private int objectId; 

	//Map: MIR Object -> MDS Object
	private HashMap<MIRObject, MainObject> mirToMdsObjects;

	//If an MIR Object was found duplicated and the second and subsequent objects were removed, 
	//we still want to map MDS objects to mir objects that are discarded
	private HashMap<MainObject, HashSet<MIRObject>> reusedMirObjects; 

	//same as mirToMdsObjects, but to MDS Logical objects
	private HashMap<MIRObject, LogicalObject> mirToLogicalMdsObjects;
	
	/**
	 * Shared instance replaced by each init call; getInstance returns null until init has run.
	 */
	private static ExportUtil instance = null;
	
	public static void init(String fileName) throws MIRException {
		instance = new ExportUtil(fileName);
	}
	
	public static ExportUtil getInstance() {
		return instance;
	}
	
	/**
	 * Sets up the maps, initializes the metadata runtime and the four model packages, then creates
	 * an empty resource for the output file.
	 */
	private ExportUtil(String fileName) throws MIRException {
		mirToMdsObjects = new HashMap<MIRObject, MainObject>();
		reusedMirObjects = new HashMap<MainObject, HashSet<MIRObject>>();
		mirToLogicalMdsObjects = new HashMap<MIRObject, LogicalObject>();
								
		ECoreUtils.initializeXMetaRuntime();
		
		modelFactory = ASCLModelFactory.eINSTANCE;
		ASCLModelPackageImpl.init();
		
		biFactory = ASCLBIFactory.eINSTANCE;
		ASCLBIPackageImpl.init();
		
		logicalFactory = ASCLLogicalModelFactory.eINSTANCE;
		ASCLLogicalModelPackageImpl.init();
		
		ctFactory = ASCLCTFactory.eINSTANCE;
		ASCLCTPackageImpl.init();
		
		objectId = 0;
		
		// The resource is only created here, not loaded, so nothing already in the file is read;
		// the content is written later by save.
		mdsResource = new ResourceSetImpl().createResource(URI.createFileURI(fileName));
		if (mdsResource == null) {
			throw new MIRException(MBC_IBMCM.ERR_WRONG_OUTPUT_FILE.getMessage(new Object[]{fileName}));
		}
		allObjects = new ArrayList<EObject>();
		
		((XMIResourceImpl)mdsResource).setEncoding("UTF-8");
	}

	/**
	 * Ids are set only when the resource is an XMLResource; the object is recorded in allObjects
	 * either way, so save still sees it.
	 */
	public void assignId(EObject obj) {
		allObjects.add(obj);
		if (mdsResource instanceof XMLResource) {
			((XMLResource)mdsResource).setID(obj, String.valueOf(++objectId));
		}
	}
	
	/**
	 * Prefers the physical name when the object passes the type-code check and has one, else falls
	 * back to getName; getLogicalName uses the opposite order.
	 */
	public String getModelObjectName(MIRObject mo)
	{
		String s = null;
		if (mo.isInstanceOf((short) 59)) {
			s = ((MIRModelObject)mo).getPhysicalName();
		}
		
		if (s == null || s.length() == 0) {
			s = mo.getName();
		}
		
		return s;
	}
	
	/**
	 * The physical name is consulted only when getName is null or empty.
	 */
	public String getLogicalName(MIRObject mo)
	{
		String s = mo.getName();
		
		if (s == null || s.isEmpty()) {
			if (mo.isInstanceOf((short) 59)) {
				s = ((MIRModelObject)mo).getPhysicalName();
			}	
		}
		
		return s;
	}
	
	/*
	 * If the design level is not explicitly specified, it is taken from the parent model objects.
	 * Return a default one - 0
	 */
	public byte getDesignLevel(MIRModelObject mo) {
		// Walks up the parent chain until a non-zero level is found; the walk stops at the first
		// parent that fails the type-code check.
		byte dlv = mo.getDesignLevel();
		if (dlv != 0) {
			return dlv;
		}
		
		MIRObject father = mo.getParent();
		if (father != null && father.isInstanceOf((short) 59)) {
			return getDesignLevel((MIRModelObject)father);
		}
		
		return 0;
	}

	/**
	 * Saves the first note into the metadata object
	 * @param xmetaObject
	 */	
	@ExportMap(
		@ClassMap(mirClass = MIRNote.class, 
			toolClass = Annotation.class, 
			attrs = {
				@AttrMap(mirName = "value", toolName = "textContent")})
	)
	private void processNotes(MIRElement mirObject, CommonObject xmetaObject) {
        // Only the first note is exported; any further notes are ignored, and an object with no
        // notes gets no Annotation.
        Iterator iterator = mirObject.getNoteIterator();
        MIRNote note = null;
        if (iterator.hasNext()) {
        	note = (MIRNote)iterator.next();
        	Annotation anm = getModelFactory().createAnnotation();
        	assignId(anm);
        	anm.setTextContent(note.getValue());
        	anm.setOf_CommonObject(xmetaObject);
        }			
	}
	
	/**
	 * Saves description into metadata objects
	 * @param xmetaObject
	 */	
	@ExportMap(
		singleChoice = true,
		value = {
		@ClassMap(mirClass = MIRElement.class, 
			toolClass = MainObject.class, 
			attrs = {
				@AttrMap(mirName = "description", 
					toolName = "longDescription, shortDescription", 
					description = "shortDescription is kept under 255 characters")},
			calls = "processNotes"),
		@ClassMap(mirClass = MIRModelObject.class, 
			toolClass = MainObject.class, 
			attrs = {
				@AttrMap(mirName = "description, comment", 
					toolName = "longDescription, shortDescription", 
					description = "shortDescription is kept under 255 characters")},
			calls = "processNotes"),
		@ClassMap(mirClass = MIRElement.class, 
			toolClass = LogicalObject.class, 
			attrs = {
				@AttrMap(mirName = "description", 
					toolName = "longDescription, shortDescription", 
					description = "shortDescription is kept under 255 characters")},
			calls = "processNotes")
		}
	)
	private void assignDescriptions(MIRElement mirObject, MainObject xmetaObject)
	{
		 // desc stays null when no branch finds a value, and both descriptions are then set to
		 // null.
		 String desc = null, shortDesc;
		 
		 if (isERStudioModel(mirObject)) {
			 if (mirObject.isInstanceOf((short) 59)) {
				 //at design level 2 the comment is appended to the description
				 if (((MIRModelObject)mirObject).getDesignLevel() == 2) {
					 // Only in the branch for the tool matched by isERStudioModel, and only at
					 // design level 2, the comment is joined onto the description with no
					 // separator.
					 desc = mirObject.getDescription() + ((MIRModelObject)mirObject).getComment();
				 }
				 else {
					 desc = mirObject.getDescription();
				 }
			 }
			 
			 if (desc == null || desc.length() == 0) {
				 desc = mirObject.getDescription();
			 }
		 }
		 else {
			 // Logical objects take only the description; physical objects prefer the comment and
			 // fall back to the description.
			 if (xmetaObject instanceof LogicalObject)
			 {
				 desc = mirObject.getDescription();
			 } else
			 {
				 if (mirObject.isInstanceOf((short) 59)) {
					 desc = ((MIRModelObject)mirObject).getComment();
				 }
				 if (desc == null || desc.length() == 0) {
					 desc = mirObject.getDescription();
				 }
				 
				 //reports without a description take the one of the root model content
				 if (mirObject instanceof MIRReport && (desc == null || desc.length() == 0)) {
					 MIRContent rc = mirObject.getRootModel().getContent();
					 if (rc != null) {
						 desc = rc.getDescription();
					 }
				 }
			 }
		 }
		 
		 // shortDesc is capped at 255 characters: a 300-character text becomes its first 252
		 // characters plus "...", which is 255; a text of exactly 255 stays unchanged.
		 shortDesc = desc;
		 
		 if (shortDesc != null)
		 {
			 if(shortDesc.length()>255){
				 shortDesc = shortDesc.substring(0, 252)+"...";
			 }			 
		 }		 		
		
		 xmetaObject.setLongDescription(desc);
		 xmetaObject.setShortDescription(shortDesc);
		 
		 //save the notes
		 processNotes(mirObject, xmetaObject);
	}		
	 
	/**
	 * replaces ISO control characters into white spaces
	 */
	public String replaceSpecialChars(String str) {
		// Keeps the length of the input: each ISO control character, such as a tab or newline,
		// becomes one space, so "a\tb" becomes "a b".
		StringBuffer strBuff = new StringBuffer();
		char ch;

		for (int j = 0; j < str.length(); j++) {
			ch = str.charAt(j);
			if (Character.isISOControl(ch)) {
				ch = ' ';
			}
			strBuff.append(ch);
		}
		return strBuff.toString();
	}
	
	/**
	 * When null, assignCreationTool adds nothing; set through setMetadataOriginText before objects
	 * are processed.
	 */
	private String metadataOriginText = null;
	
	@ExportMap(
		@ClassMap(mirClass = MIRMetadataOrigin.class, 
			toolClass = CreationTool.class, 
			attrs = {}
	))
	public void assignCreationTool(MainObject mo) {
		if (metadataOriginText == null) {
			return;
		}
		
		// Only these container and report types get a CreationTool; each call makes a new one, so
		// an object passed twice gets two.
		if (mo instanceof HostSystem || mo instanceof DataStore || mo instanceof DataSchema 
			|| mo instanceof DataCollection || mo instanceof StoredProcedure
			|| mo instanceof OLAPCollection || mo instanceof OLAPModel
			|| mo instanceof ReportDef
			|| mo instanceof PhysicalModel) 
		{
			
			CreationTool ct = ctFactory.createCreationTool();
			assignId(ct);
			ct.setName(metadataOriginText);
			ct.setOf_MainObject(mo);
		}
	}
	
	public void processNewObject(MIRObject mirObject, MainObject xmetaObject, boolean mapObjectToMir) {
		processNewObject(mirObject, xmetaObject, mapObjectToMir, null);
	}
	
	public void processNewObject(MIRObject mirObject, MainObject xmetaObject, String defaultName) {
		processNewObject(mirObject, xmetaObject, true, defaultName);
	}
		
	/**
	 * Logical objects are named from getName and physical ones from getModelObjectName;
	 * defaultName applies only when that name is null or empty.
	 */
	public void setName(MainObject xmetaObject, MIRObject mirObject, String defaultName)
	{	
		String name = null;
		
		if (xmetaObject instanceof LogicalObject) {
			name = mirObject.getName();
		}
		else {
			name = getModelObjectName(mirObject);
		}
		
		if (defaultName != null) {
			if (name == null || name.length() == 0) {
				name = defaultName;
			}
		}
		xmetaObject.setName(replaceSpecialChars(name));
		
		// The physical name is copied only onto logical objects; physical objects already got it
		// as their name through getModelObjectName.
		if (mirObject.isInstanceOf((short) 59)) {
			name = ((MIRModelObject)mirObject).getPhysicalName();
			if (name != null && name.length() > 0) {
				if (xmetaObject instanceof LogicalObject) {
					((LogicalObject)xmetaObject).setPhysicalName(name);
				}
			}
		}		
	}
	
	@ExportMap(
		singleChoice = true,
		value = {
		@ClassMap(mirClass = MIRObject.class, 
			toolClass = MainObject.class, 
			attrs = {
				@AttrMap(mirName = "name, physicalName", 
					toolName = "name")},
			calls = "assignDescriptions"),
		@ClassMap(mirClass = MIRObject.class, 
			toolClass = LogicalObject.class, 
			attrs = {
				@AttrMap(mirName = "name", 
					toolName = "name"),
				@AttrMap(mirName = "physicalName", 
					toolName = "physicalName")					 
			},
			calls = "assignDescriptions")
		}
	)
	private void processNewObject(MIRObject mirObject, MainObject xmetaObject, boolean mapObjectToMir, String defaultName)
	{						
		// The id is assigned before the annotation and creation tool made below, so an object's id
		// is always lower than theirs.
		assignId(xmetaObject);
		
		setName(xmetaObject, mirObject, defaultName);							
		
		// Descriptions and notes are copied only for objects that pass this type-code check, which
		// then cast to MIRElement.
		if (mirObject.isInstanceOf((short) 0)) {
			assignDescriptions((MIRElement)mirObject, xmetaObject);
		}
		
		// When mapObjectToMir is false the object is created but getMdsObject and
		// getLogicalMdsObject will not find it.
		if (mapObjectToMir) {
			if (xmetaObject instanceof LogicalObject) {
				mirToLogicalMdsObjects.put(mirObject, (LogicalObject)xmetaObject);
			}
			else {
				mirToMdsObjects.put(mirObject, xmetaObject);
			}
		}
		
		assignCreationTool(xmetaObject);
		
		//if we need to assign one subtype to xmeta objects based on their type in MIR
		if (mirToSubTypes == null) {
			return;
		}
		
		String sst = null;
		// The first entry whose MIR type matches wins, so more specific types must come before
		// general ones in the array.
		for (int j = 0; j < mirToSubTypes.length; j++) {			
			if (mirObject.isInstanceOf(mirToSubTypes[j].getMirType())) {
				sst = mirToSubTypes[j].getSubType();
				break;
			}
		}
		
		if (sst != null) {
			xmetaObject.setSubtype(sst);
		}
	}
	
	public MainObject reuseMirObject(MIRObject sourceMirObject, MIRObject destMirObject)
	{
		// Adds no mapping and returns null when the source has not been exported yet; otherwise
		// the destination maps to the same physical object.
		MainObject res = mirToMdsObjects.get(sourceMirObject);
		
		if (res != null)
		{
			//map destination MIR object only to physical objects 
			mirToMdsObjects.put(destMirObject, res);
			
			// Both MIR objects are recorded under the shared MDS object, so
			// getReusedMirObjectsIterator can list every MIR object merged into it.
			HashSet<MIRObject> reusedObjects = reusedMirObjects.get(res);
			if (reusedObjects == null) {
				reusedObjects = new HashSet<MIRObject>();
				reusedMirObjects.put(res, reusedObjects);
			}
			
			reusedObjects.add(sourceMirObject);
			reusedObjects.add(destMirObject);
		}
				
		return res;
	}
	
	public Iterator<MIRObject> getReusedMirObjectsIterator(MIRObject mirObject)
	{
		// Returns null, not an empty iterator, when the object is unmapped or was never part of a
		// reuse.
		MainObject mdsObject = mirToMdsObjects.get(mirObject);
		if (mdsObject != null) {
			HashSet<MIRObject> list = reusedMirObjects.get(mdsObject);
			if (list != null) {
				return list.iterator();
			}
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param itObjects		iterates over given objects
	 * @param mirObject		find a object where name matches
	 * @return the reused MDS object, or null if no matching object was found
	 */
	public MainObject findSameNamedObject(Iterator<?> itObjects, MIRModelObject mirObject) 
	{
		// Linear scan that casts each item to MIRModelObject; the first item with the same element
		// type and the same getModelObjectName is reused, and the iterator is left just past it.
		while (itObjects.hasNext()) {
			MIRModelObject dr = (MIRModelObject)itObjects.next();
			if (dr.getElementType() == mirObject.getElementType()
				&& getModelObjectName(dr).equals(getModelObjectName(mirObject)))
			{
				return reuseMirObject(dr, mirObject);				
			}			
		}
		
		return null;
	}
	
	/**
	 * The object's own name wins; otherwise the two related objects' names are joined, such as
	 * "Sales-Region" for a cube Sales and a dimension Region.
	 */
	private String getDisplayName(MIRModelObject o, MIRModelObject o1, MIRModelObject o2)
	{
		String res = o.getName();
		if (res != null && res.length() > 0) {
			return res;
		}
				
		StringBuffer sb = new StringBuffer();
		sb.append(getModelObjectName(o1)).append("-").append(getModelObjectName(o2));
		
		return sb.toString();
	}
	
	public String getDisplayName(MIRCubeDimensionAssociation a) 
	{
		return getDisplayName(a, a.getCube(), a.getDimension());
	}
	
	public String getDisplayName(MIRHierarchyLevelAssociation a) 
	{
		return getDisplayName(a, a.getHierarchy(), a.getLevel());
	}
	
	public String getDisplayName(MIRLevelAssociation a) 
	{
		return getDisplayName(a, a.getParentLevel(), a.getChildLevel());
	}

	public String getDisplayName(MIRDrillPathLevelAssociation a) 
	{
		return getDisplayName(a, a.getDrillPath(), a.getLevel());
	}
	
	public String getDisplayName(MIRAssociation a) 
	{
		String name = getLogicalName(a);
		if (name != null && !name.isEmpty()) {
			return name;
		}

		// otherwise build the name from the association roles
		Set<String> sa = new LinkedHashSet<String>();
		// The source role is added first and the LinkedHashSet keeps that order and drops repeats,
		// so roles Customer (source) and Order give "Customer - Order"; two roles with the same
		// name appear once.
		for (Iterator it = a.getAssociationRoleIterator(); it.hasNext();)
		{
			MIRAssociationRole ar = (MIRAssociationRole)it.next();
			if (ar.getSource()) {
				sa.add(getDisplayName(ar));
				break;
			}			
		}		
		
		for (Iterator it = a.getAssociationRoleIterator(); it.hasNext();)
		{
			MIRAssociationRole ar = (MIRAssociationRole)it.next();
			sa.add(getDisplayName(ar));
		}		
		
		StringBuilder sb = new StringBuilder();		
		for (Iterator<String> sit = sa.iterator(); sit.hasNext();)
		{
			String s = sit.next();
			if (sb.length() > 0)
			{
				sb.append(" - ");
			}
			sb.append(s);
		}
		
		return sb.toString();
	}
	
	public String getDisplayName(MIRAssociationRole ar) 
	{
		String name = getLogicalName(ar);
		if (name != null && !name.isEmpty()) {
			return name;
		}
		
		return getLogicalName(ar.getAssociatedClass());
	}
	
	public String getDisplayName(MIRGeneralization g) 
	{
		String name = getModelObjectName(g);
		if (name != null && name.length() > 0) {
			return name;
		}
		
		//rare case, if we need to use other info to build the name
		TreeSet<String> classes = new TreeSet<String>();

		// A TreeSet sorts and deduplicates the role names, so supertype Person and subtype
		// Employee give "Employee - Person" whatever the roles' order.
		for (Iterator it = g.getSupertypeGeneralizationRoleIterator(); it.hasNext();) 
		{
			MIRGeneralizationRole gr = (MIRGeneralizationRole)it.next();						
			classes.add(getDisplayName(gr));
		}
				
		for (Iterator it = g.getSubtypeGeneralizationRoleIterator(); it.hasNext();) 
		{
			MIRGeneralizationRole gr = (MIRGeneralizationRole)it.next();						
			classes.add(getDisplayName(gr));
		}

		StringBuffer sb = new StringBuffer();
		Iterator it = classes.iterator();
		while (it.hasNext())
		{
			String s = (String)it.next();
			if (sb.length() > 0)
			{
				sb.append(" - ");
			}
			sb.append(s);
		}
		
		return sb.toString();		
	}
	
	public String getDisplayName(MIRGeneralizationRole gr) 
	{
		String name = getModelObjectName(gr);
		if (name != null && name.length() > 0) {
			return name;
		}
		
		return getModelObjectName(gr.getAssociatedClass());
	}
	
	public String getDisplayName(MIRFilter f) 
	{
		String name = getModelObjectName(f);
		if (name != null && name.length() > 0) {
			return name;
		}		
		
		// Falls back to the operation of the first feature that passes the type-code check and has
		// a destination feature map; returns an empty string when none does.
		for (Iterator it = f.getFeatureIterator(); it.hasNext();)
		{
			MIRFeature mf = (MIRFeature)it.next();
			if (mf.isInstanceOf((short) 84)) {
				MIRFeatureMap fm = mf.getDestinationOfFeatureMap();
				if (fm != null) {
					return fm.getOperation();
				}
			}
		}
		
		return "";
	}
	
	public String getDisplayName(MIRKey k) 
	{
		String name = getModelObjectName(k);
		if (name != null && name.length() > 0) {
			return name;
		}
		
		// Attribute names are sorted and deduplicated before joining, so the result does not
		// depend on the key's attribute order.
		TreeSet<String> attrs = new TreeSet<String>();

		for (Iterator it = k.getAttributeIterator(); it.hasNext();) 
		{
			MIRAttribute a = (MIRAttribute)it.next();						
			attrs.add(getModelObjectName(a));
		}
				
		StringBuffer sb = new StringBuffer();
		Iterator it = attrs.iterator();
		while (it.hasNext())
		{
			String s = (String)it.next();
			if (sb.length() > 0)
			{
				sb.append(" - ");
			}
			sb.append(s);
		}
		
		return sb.toString();				
	}
	
	public String getDisplayName(MIRIndex i) 
	{
		String name = getModelObjectName(i);
		if (name != null && name.length() > 0) {
			return name;
		}

		StringBuffer sb = new StringBuffer();
		// Unlike the key name, index members keep their iterator order and repeats, because the
		// order of an index's columns can differ.
		for (Iterator it = i.getIndexMemberIterator(); it.hasNext();) {
			MIRIndexMember im = (MIRIndexMember)it.next();
			if (sb.length() > 0)
			{
				sb.append(" - ");
			}
			sb.append(getDisplayName(im));			
		}
		
		return sb.toString();
	}
	
	public String getDisplayName(MIRIndexMember im) 
	{
		String name = getModelObjectName(im);
		if (name != null && name.length() > 0) {
			return name;
		}

		return getModelObjectName(im.getAttribute());		
	}
	
	public String getDisplayName(MIRJoinRole jr)
	{
		String name = getModelObjectName(jr);
		if (name != null && name.length() > 0) {
			return name;
		}

		// A join role on classifier ORDERS with getLeft true yields "Left ORDERS".
		return (jr.getLeft() ? "Left" : "Right") + " " + getModelObjectName(jr.getClassifier());
	}
	
	public String getDisplayName(MIRAggregationRule ar)
	{
		String name = getModelObjectName(ar);
		if (name != null && name.length() > 0) {
			return name;
		}
		
		return getDisplayName(ar.getCubeDimensionAssociation());
	}
	
	public String getDisplayName(MIRReportItem ri)
	{
		String name = getModelObjectName(ri);
		if (name != null && name.length() > 0) {
			return name;
		}
		
		// Fallback chain: the object's name, then for items passing the type-code check the
		// referenced feature's name, then a type plus position.
		if (ri.isInstanceOf((short) 123))
		{
			MIRFeature f = ((MIRReportField)ri).getFeature();
			if (f != null) 
			{
				return getModelObjectName(f);
			}
		}
		
		// With native type "Chart" at position 3 the name is "Chart_3"; without a native type the
		// Java simple class name is used instead.
		String strType = ri.getNativeType();
		if (strType == null || strType.length() == 0)
		{
			strType = ri.getClass().getSimpleName();
		}
		
		return strType + "_" + ri.getPosition();		
	}
	
	/*
	 * iterate over attributes from the given MIRKey and send the mapping for the respective key object
	 * the result will be used as input information for the Key within the xmeta metadata model 
	 */
	@ExportMap(
	@ClassMap(mirClass = MIRAttribute.class, 
		toolClass = KeyComponent.class, 
		attrs = {},
		description = "built from attributes referred by a key")
	)
	public void processKeyComponents(MIRKey mirKey, Key xmetaKey)
	{
        // Goes through the static instance rather than this, so it works on the maps of the object
        // built by the latest init.
        MIRAttribute ma = null, mrefa;
        int i = 0;
        MIRCandidateKey ck;
        for(Iterator it=mirKey.getAttributeIterator();it.hasNext();){
        	ma = (MIRAttribute)it.next();
        	// Attributes with no exported DataField are skipped and do not consume a sequence
        	// number, so sequences stay 1, 2, 3 without gaps.
        	DataField df = (DataField) instance.getMdsObject(ma);
        	if (df != null) {
        		KeyComponent kc = instance.getModelFactory().createKeyComponent();
        		instance.assignId(kc);
        		kc.setSequence(new Integer(++i));
        		kc.setUses_DataField(df);
        		
        		// Only keys passing this type-code check look for a referenced field, and they are
        		// then treated as MIRForeignKey.
        		if (mirKey.isInstanceOf((short) 22)) {
        			mrefa = null;
        			// The association role name map whose foreign key is this key names the source
        			// attribute that this attribute refers to.
        			for (Iterator armIt = ma.getDestinationOfAssociationRoleNameMapIterator(); armIt.hasNext();) {
        				MIRAssociationRoleNameMap arnm = (MIRAssociationRoleNameMap)armIt.next();
        				if (arnm.getForeignKey() == mirKey) {
        					mrefa = arnm.getSourceAttribute();
        					break;
        				}
        			}
        			
        			//if can't get information about relation attributes from the association, get it from candidatekey
        			if (mrefa == null) {
        				// With a one-attribute candidate key that attribute is taken directly;
        				// otherwise it is matched by this attribute's name.
        				ck = ((MIRForeignKey)mirKey).getCandidateKey();
        				if (ck.getAttributeCount() == 1) {
        					mrefa = ck.getAttributeIterator().next();
        				} else {
        					mrefa = ck.getAttribute(ma.getName());
        				}
        					
        			}
        			
        			if (mrefa != null) {
        				DataField refdf = (DataField)instance.getMdsObject(mrefa);
	        			if (refdf != null) {
	        				kc.setReferences_DataField(refdf);
	        			}        			
        			}
        		}
        		         		
        		// The component is attached last, after its fields and optional reference are set.
        		kc.setOf_Key(xmetaKey);
        	}
        }
	}
	
	@ExportMap(
	@ClassMap(mirClass = MIRAttribute.class, 
		toolClass = EntityKeyComponent.class, 
		attrs = {},
		description = "built from attributes referred by a key")
	)
	public void processLogicalKeyComponents(MIRKey mirKey, MainObject logicalKey)
	{	
        MIRAttribute ma=null;
        int i=0;
        // Same numbering rule as processKeyComponents, but it looks up logical attributes, and
        // logicalKey must be an EntityKey for the cast below.
        for(Iterator it=mirKey.getAttributeIterator();it.hasNext();) {
        	ma = (MIRAttribute)it.next();
        	Attribute a = (Attribute) instance.getLogicalMdsObject(ma);
        	if (a != null) {
        		EntityKeyComponent kc = instance.getLogicalModelFactory().createEntityKeyComponent();
        		instance.assignId(kc);
        		kc.setSequence(new Integer(++i));
        		kc.setUses_Attribute(a);
        		kc.setOf_EntityKey((EntityKey)logicalKey);
        	}
        }
	}
	
	/**
	 * make duplicates unique within given list by concatenating "_" + number
	 * @return new name or null if name is not changed 
	 */
	public String makeNameUnique(EList theList, MainObject strObject){
		// Tries the name itself, then name_1, name_2 and so on until no list entry has that name;
		// with "Col" and "Col_1" in the list the result is "Col_2".
		String name = strObject.getName();
		String newName = name;
		boolean ok = false;
		for (int count=0;!ok;count++){
			ok = true;
			newName = name;
			if (count>0){
				newName += "_"+count;
			}
			for(int i=0;i<theList.size();i++){
    			if(((MainObject)theList.get(i)).getName().equals(newName)){
    				ok = false;
    				break;
    			}
    		}
		}
		// The object is renamed only when a suffix was needed; null tells the caller nothing
		// changed.
		if (!newName.equals(name)){
			strObject.setName(newName);
			return newName;
		}
		
		return null;
	}
	
	public void save(OutputStream os) throws IOException {
		// Only parentless MainObjects and CreationTools become resource roots; contained objects
		// are written as part of their containers.
		for (Iterator<EObject> eit = allObjects.iterator(); eit.hasNext(); ) {
			EObject eo = eit.next();
			if (eo instanceof MainObject) {
				if (((MainObject)eo).eContainer() == null) {
					mdsResource.getContents().add(eo);
				}				
			}
			else if (eo instanceof CreationTool) {
				mdsResource.getContents().add(eo);
			}
		}
		
		// Must come after all objects are created, since only objects recorded by assignId by then
		// are written.
		mdsResource.save(os, null);
	}
	
	/**
	 * Looks up only physical objects; logical ones come from getLogicalMdsObject.
	 */
	public MainObject getMdsObject(MIRObject mirObject) {
		return mirToMdsObjects.get(mirObject);
	}
	
	/**
	 * Includes destination objects added by reuseMirObject and putMdsObject as well as those
	 * registered in processNewObject.
	 */
	public Iterator<MIRObject> getProcessedMirObjectsIterator() {
		return mirToMdsObjects.keySet().iterator();
	}
	
	/**
	 * Overwrites any earlier mapping for the same MIR object without touching the reuse sets.
	 */
	public void putMdsObject(MIRObject mirObject, MainObject mdsObject) {
		mirToMdsObjects.put(mirObject, mdsObject);
	}
	
	public LogicalObject getLogicalMdsObject(MIRObject mirObject) {
		return mirToLogicalMdsObjects.get(mirObject);
	}

	public ASCLBIFactory getBiFactory() {
		return biFactory;
	}

	public ASCLLogicalModelFactory getLogicalModelFactory() {
		return logicalFactory;
	}

	public ASCLModelFactory getModelFactory() {
		return modelFactory;
	}

	/**
	 * When null, processNewObject sets no subtype.
	 */
	private ObjectSubType.Map[] mirToSubTypes = null;
	
	public ObjectSubType.Map[] getMirToSubTypes() {
		return mirToSubTypes;
	}

	public void setMirToSubTypes(ObjectSubType.Map[] mirToSubTypes) {
		this.mirToSubTypes = mirToSubTypes;
	}
	
	public String getMetadataOriginText() {
		return metadataOriginText;
	}

	public void setMetadataOriginText(String metadataOriginText) {
		this.metadataOriginText = metadataOriginText;
	}

	//Map: MIR object -> other MIR objects registered as the same object
	private HashMap<MIRObject, TreeSet<MIRObject>> sameObjects = new HashMap<MIRObject, TreeSet<MIRObject>>();
	
	/**
	 * One-directional: registering (a, b) does not make a findable from b.
	 */
	public void addSameObjects(MIRObject mirObj1, MIRObject mirObj2) {
		TreeSet<MIRObject> saMo = sameObjects.get(mirObj1);
		if (saMo == null) {
			saMo = new TreeSet<MIRObject>();
			sameObjects.put(mirObj1, saMo);
		}
		
		saMo.add(mirObj2);		
	}
	
	/**
	 * Returns null when nothing was registered for the object.
	 */
	public Set<MIRObject> findSameObjects(MIRObject mirObj1) {
		return sameObjects.get(mirObj1);
	}	
	
	/**
	 * @param object MIR Object
	 * @param propertyName property name
	 * @return Property value from the given MIR object or null if not found
	 */
	public static String getMirPropertyValue(MIRObject object, String propertyName) 
	{
		// Non-element objects and missing properties both yield null.
		MIRPropertyValue value = null;
		if (object instanceof MIRElement)
		{
			value = ((MIRElement)object).getPropertyValue(propertyName);
		}
		return value == null ? null : value.getValue();
	}
	
	/**
	 * Tries to trace MIR data set to the report object that produces it if any
	 * 
	 * @param dataSet MIR data set
	 * @return MIR report object or null if no report was found
	 */
	public static MIRReport traceToReport(MIRDataSet dataSet) 
	{
		MIRReport report = null;
		MIRModel mdl = dataSet.getRootModel();
		
		//any report in the root model of the data set is considered the result
		Set<MIRObject> reports = new ObjectCollector(new short[]{119}).collect(mdl);
		// When several reports exist, the one returned is whichever the collector's set yields
		// first.
		if (reports.size() > 0) {
			report = (MIRReport)reports.iterator().next();
		}
		return report; 
	}
	
	public boolean isErwinModel(MIRObject mo) {
		if (mo == null) {
			return false;
		}
		
		// Lower-cased before the prefix test, so the tool name matches in any letter case.
		String toolName = mo.getRootModel().getMetadataOrigin().getToolName().toLowerCase();
		return toolName.startsWith("erwin");
	}
	
	public boolean isERStudioModel(MIRObject mo) {
		if (mo == null) {
			return false;
		}
		
		String toolName = mo.getRootModel().getMetadataOrigin().getToolName().toLowerCase();
		return toolName.startsWith("er/studio");
	}
	
	/**
	 * One detector is reused for every call, so its state comes from the most recent
	 * convertExpression.
	 */
	private PassThroughDetector passThroughDetector = new PassThroughDetector(0, 0);

	public boolean isPassThroughLink(MIRFeatureMap mapping) {
	
		// A mapping counts as pass-through unless one of the checks below rules it out.
		boolean res = true;
		
		// Without an expression, a non-empty operation alone makes the link not pass-through.
		if (mapping.getExpression() == null) {
			if (mapping.getOperation() != null && mapping.getOperation().length() > 0) {
				res = false;
			}
		}
		else {
			MIRFeature f = mapping.getDestinationFeature();

			// A destination passing this type-code check is treated as a measure and is not
			// pass-through if it has aggregation rules or a default aggregation other than the
			// value checked here.
			if (f.isInstanceOf((short) 97)) {
				MIRMeasure ms = (MIRMeasure) f;
				if (ms.getAggregationRuleCount() > 0 || ms.getDefaultAggregation() != 7)
				{
					res = false;
				}	
			}
			else {
				// convertExpression must run before isPassTrhough, which reports on the mapping
				// just converted.
				passThroughDetector.convertExpression(mapping);
				res = passThroughDetector.isPassTrhough();
			}
		}
		
		return res;
	}
}

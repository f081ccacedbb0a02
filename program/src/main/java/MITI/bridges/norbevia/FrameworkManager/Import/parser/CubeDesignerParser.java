/*
 * Builds store-model OLAP objects from an OLAP metadata XML string. The root must be
 * olap:metadata; its first olap:mdSchema becomes a design package, and each olap:cubeModel inside
 * it becomes a nested namespace. Within a cube model, dimension and facts elements become
 * dimensions carrying attributes, measures, levels and hierarchies. Cube elements become an OLAP
 * schema plus a design schema that import those dimensions and gain one measure dimension per
 * cubeFacts. The two name-keyed maps let later cube elements resolve references to dimensions and
 * measures parsed earlier, including ones from earlier cube models.
 */
package MITI.bridges.norbevia.FrameworkManager.Import.parser;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.Iterator;
import java.util.TreeMap;

public class CubeDesignerParser
{
	private MIRSaxHandler saxHandler;
	private MIRStoreModel model;
    private MIRLogger log;
	
    /**
     * Holds every dimension built by parseDimension across all cube models, keyed by the name it
     * has after being added to its namespace. A later dimension with the same name replaces the
     * earlier entry, so a cube resolves a shared name to the most recent one.
     */
    private TreeMap<String, MIRDimension> dimensions;
    /**
     * Filled in parseDimensionAttribute for features whose element type code is 'a'. It is read
     * only by parseCubeFacts, which copies these measures into each cube's measure dimension.
     */
    private TreeMap<String, MIRMeasure> measures;

	public CubeDesignerParser(MIRSaxHandler saxHandler, MIRStoreModel model, MIRLogger log)
	{
		this.saxHandler = saxHandler;
		this.model = model;
        this.log = log;
        this.dimensions = new TreeMap();
        this.measures = new TreeMap();
	}
	/**
	 * Returns without adding anything when the root is missing or carries another tag, or when it
	 * has no olap:mdSchema. Any mdSchema elements after the first are ignored.
	 */
	public void parse(String xml) throws MIRException
	{
        MIRDOM mir_xml = new MIRDOM(this.log);
		MIRDOMElement root = mir_xml. parseString(xml);
		if (root != null && root.getTagName().equals("olap:metadata") == true)
		{
            MIRDOMElement e = root.getFirstElement("olap:mdSchema");
            if ( e != null)
            {
                String mdSchemaName = e.getAttribute("name");

        		MIRDesignPackage designSubjectPackage = new MIRDesignPackage();
        		designSubjectPackage.setName(mdSchemaName);
        		designSubjectPackage.setUserDefined(true);
        		designSubjectPackage.setNativeType("namespace");
        		model.addDesignPackage(designSubjectPackage);

                int count = e.getElementCount("olap:cubeModel");

                for (int i=0; i<count; ++i)
                    parseCubeModel(e.getElement("olap:cubeModel", i), designSubjectPackage);
            }
		}
	}
    /**
     * Children are handled strictly in document order and unknown tags are skipped. A cube can
     * only import dimensions handled before it, because parseCube looks them up in the dimensions
     * map.
     */
    private void parseCubeModel(MIRDOMElement cubeModel, MIRDesignPackage designSubjectPackage)
    {
        String cubeName = cubeModel.getAttribute("name");
		MIRDesignPackage cubeNamespace = new MIRDesignPackage();
		cubeNamespace.setName(cubeName);
		cubeNamespace.setUserDefined(true);
		cubeNamespace.setNativeType("namespace");
		designSubjectPackage.addNamespaceElement(cubeNamespace);

        int count = cubeModel.getElementCount();
        for (int i = 0; i<count; ++i)
        {
            MIRDOMElement element = cubeModel.getElement(i);
            String tag = element.getTagName();
            if (tag.equals("olap:dimension") == true)
                parseDimension(element, cubeNamespace);
            else if (tag.equals("olap:facts") == true)
                parseDimension(element, cubeNamespace);
            else if (tag.equals("olap:cube") == true)
                parseCube(element, cubeNamespace);
        }
    }
    private void parseDimension(MIRDOMElement dimension, MIRDesignPackage cubeNamespace)
    {
        String tag = dimension.getTagName();
        String name = dimension.getAttribute("name");
        String type = dimension.getAttribute("type");

		MIRDimension d = new MIRDimension();
        d.setName(name);
        // A facts element is built as a dimension with type 0 and native type "Measure Dimension".
        // Every other element is marked natively as a plain dimension.
        if (tag.equals("olap:facts") == true)
        {
    		d.setType((byte) 0);
    		d.setNativeType("Measure Dimension");
        }
        else
        {
    		d.setNativeType("dimension");
        }
        // A "time" type attribute sets type 1, and this overrides the 0 given to a facts element.
        if (type.equals("time"))
            d.setType((byte) 1);
        cubeNamespace.addNamespaceElementUniqueName(d);

        this.dimensions.put(d.getName(), d);
        int count;
        // Attributes and measures are parsed before levels because parseLevelAttribute resolves
        // level references against the dimension's features. Levels are parsed before hierarchies
        // because parseHierarchy resolves levelRef names through dimension.getLevel.
        count = dimension.getElementCount("olap:attribute");
        for (int i=0; i < count; ++i)
            parseDimensionAttribute(dimension.getElement("olap:attribute", i), d);
        count = dimension.getElementCount("olap:measure");
        for (int i=0; i < count; ++i)
            parseDimensionAttribute(dimension.getElement("olap:measure", i), d);
        count = dimension.getElementCount("olap:level");
        for (int i=0; i < count; ++i)
            parseLevel(dimension.getElement("olap:level", i), d);
        count = dimension.getElementCount("olap:hierarchy");
        for (int i=0; i < count; ++i)
            parseHierarchy(dimension.getElement("olap:hierarchy", i), d);
    }
    /**
     * Measures start with the handler's "number" base type and other attributes start with
     * "undefined". When a queryItem child has a non-empty refObject, a feature map is created with
     * that text as its operation. If the handler's QueryItems already holds that object, it
     * becomes the map's source and its type replaces the default.
     */
    private void parseDimensionAttribute(MIRDOMElement element, MIRDimension dimension)
    {
        String tag = element.getTagName();
        String name = element.getAttribute("name");

        MIRFeature f;
        MIRBaseType type;
        if (tag.equals("olap:measure") == true)
        {
            MIRMeasure measure = new MIRMeasure();
            measure.setNativeType("measure");
            f = measure;
            type = this.saxHandler.getBaseType("number");
        }
        else
        {
            f = new MIRDimensionAttribute();
            type = this.saxHandler.getBaseType("undefined"); 
        }

        f.setName(name);
        f.addType(type);
        dimension.addFeatureUniqueName(f);
        if (f.getElementType() == 'a')
            this.measures.put(f.getName(), (MIRMeasure) f);

        MIRDOMElement queryItem = element.getFirstElement("olap:queryItem");
        if (queryItem != null)
        {
            String refObject = queryItem.getAttribute("refObject");
            if (refObject.isEmpty() == false)
            {
                MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(f, true);
                fm.setOperation(refObject);

                MIRFeature src = this.saxHandler.QueryItems.get(refObject);
                if (src != null)
                {
                    MIRBridgeLib.addSourceFeature(fm, src);

                    // The default type is removed first so the feature ends up holding only the
                    // source item's type.
                    f.removeType();
                    f.addType(src.getType());
                }
            }
        }
    }
    /**
     * Level references are resolved by name, and unknown names are skipped, but the loop index
     * still advances, so positions can have gaps. For example, refs A, X (unknown), B give
     * positions 0 and 2. The first resolved level becomes the top and the last becomes the bottom.
     * With a single level, top and bottom are the same association. With none resolved, neither is
     * set.
     */
    private void parseHierarchy(MIRDOMElement hierarchy, MIRDimension dimension)
    {
        String name = hierarchy.getAttribute("name");

        MIRHierarchy h = new MIRHierarchy();
        h.setName(name);
        dimension.addHierarchyUniqueName(h);

        int count = hierarchy.getElementCount("olap:levelRef");

        MIRHierarchyLevelAssociation startHLA = null;
        MIRHierarchyLevelAssociation endHLA = null;
        for (int i=0; i < count; ++i)
        {
            MIRDOMElement levelRef = hierarchy.getElement("olap:levelRef", i);
            String refName = levelRef.getAttribute("name");

            MIRLevel dimensionLevel = dimension.getLevel(refName);
            if (dimensionLevel != null)
            {
                MIRHierarchyLevelAssociation hla = MIRBridgeLib.fetchHierarchyLevelAssociation(h, dimensionLevel, true);
                hla.setPosition((short)i);

                if (startHLA == null)
                    startHLA = hla;
                endHLA = hla;
            }
        }
        if (startHLA != null)
            h.addTopHierarchyLevelAssociation(startHLA);
        if (endHLA != null)
            h.addBottomHierarchyLevelAssociation(endHLA);
    }
    /**
     * The key reference yields a level attribute named "<level> - Key" and a level key that ties
     * it to the level. The caption reference is always named "Member Description". The default
     * reference keeps the referenced attribute's name and is set as the level's default. The
     * related, order and business-key references are created only for their effect of adding
     * attributes to the level.
     */
    private void parseLevel(MIRDOMElement level, MIRDimension dimension)
    {
        String name = level.getAttribute("name");

        MIRLevel l = new MIRLevel();
        l.setName(name);
        dimension.addLevelUniqueName(l);

        MIRLevelAttribute levelKeyAttribute = this.parseLevelAttribute(level, dimension, l, "olap:levelKeyRef", l.getName() + " - Key");
        if (levelKeyAttribute != null)
        {
            MIRLevelKey key = new MIRLevelKey();
            key.addLevel(l);
            key.addLevelAttribute(levelKeyAttribute);
        }
        MIRLevelAttribute attribute = this.parseLevelAttribute(level, dimension, l, "olap:defaultAttributeRef", "");
        if (attribute != null)
            l.addDefaultLevelAttribute(attribute);

        this.parseLevelAttribute(level, dimension, l, "olap:relatedAttributeRef", "");
        this.parseLevelAttribute(level, dimension, l, "olap:orderAttributeRef", "");
        this.parseLevelAttribute(level, dimension, l, "olap:captionAttributeRef", "Member Description");
        this.parseLevelAttribute(level, dimension, l, "olap:businessKeyAttributeRef", "");
    }
    /**
     * Only the first element with the given tag is read. Null is returned when that tag is absent
     * or its name is not a feature of the dimension. If the level already has a feature with the
     * chosen name, that feature is returned unchanged. Two references naming the same attribute
     * therefore share one level attribute.
     */
    private MIRLevelAttribute parseLevelAttribute(MIRDOMElement level, MIRDimension dimension, MIRLevel l, String tagName, String levelAttributeName)
    {
        MIRLevelAttribute ret = null;
        MIRDOMElement ref = level.getFirstElement(tagName);
        if (ref != null)
        {
            String refName = ref.getAttribute("name");

            MIRDimensionAttribute refDA = (MIRDimensionAttribute)dimension.getFeature(refName);
            if (refDA != null)
            {
                String name = levelAttributeName.isEmpty() == true ? refDA.getName() : levelAttributeName;
                ret = (MIRLevelAttribute)l.getFeature(name);
                if (ret == null)
                {
                    ret = new MIRLevelAttribute();
                    ret.setName(name);
                    ret.addDimensionAttribute(refDA);
                    l.addFeatureUniqueName(ret);
                    ret.addType(refDA.getType());
                }
            }
        }
        return ret;
    }
    /**
     * The OLAP schema goes into the model's data packages, while the same-named design schema goes
     * inside the cube model namespace. Each dimension reference found in the map is imported into
     * both, and unknown references are skipped. Dimension objects are shared, so a dimension used
     * by several cubes keeps the native ids written for the last cube processed.
     */
    private void parseCube(MIRDOMElement cube, MIRDesignPackage cubeNamespace)
    {
        String name = cube.getAttribute("name");

		MIROlapSchema olapSchema = new MIROlapSchema();
		olapSchema.setName(name);
		this.model.addDataPackageUniqueName(olapSchema);

		MIRDesignPackage designSchema = new MIRDesignPackage();
		designSchema.setName(name);
		designSchema.setUserDefined(true);
		designSchema.setNativeType("namespace");
		cubeNamespace.addNamespaceElementUniqueName(designSchema);

        int count = cube.getElementCount("olap:cubeDimensionRef");
        for (int i=0; i<count; ++i)
        {
            MIRDOMElement cubeDimensionRef = cube.getElement("olap:cubeDimensionRef", i);
            String refName = cubeDimensionRef.getAttribute("name");

            MIRDimension dimension = this.getDimension(refName);
            if (dimension != null)
            {
                olapSchema.addImportedNamespaceElement(dimension);
                designSchema.addImportedNamespaceElementUniqueName(dimension);

                this.updateNativeId(dimension, name);
            }
        }
        count = cube.getElementCount("olap:cubeFacts");
        for (int i=0; i < count; ++i)
            this.parseCubeFacts(cube.getElement("olap:cubeFacts", i), designSchema, olapSchema);
    }
    /**
     * A new measure dimension is created for each cubeFacts. For design schema "Sales" and facts
     * "Facts", its id is "[Sales].[Facts]", and a measureRef "Revenue" gets
     * "[Sales].[Facts].[Revenue]". Each known measure is copied with the same type and mapped back
     * to the original through a feature map. Unknown measure names are skipped.
     */
    private void parseCubeFacts(MIRDOMElement cubeFact, MIRDesignPackage designSchema, MIROlapSchema olapSchema)
    {
        String name = cubeFact.getAttribute("name");

        MIRDimension cubeMeasureDimension = new MIRDimension();
        cubeMeasureDimension.setName(name);
        cubeMeasureDimension.setType((byte) 0);
        cubeMeasureDimension.setNativeId("[" + designSchema.getName() + "].[" + name + "]" );
        cubeMeasureDimension.setNativeType("Measure Dimension");
        designSchema.addNamespaceElementUniqueName(cubeMeasureDimension);

        olapSchema.addImportedNamespaceElementUniqueName(cubeMeasureDimension);

        int count = cubeFact.getElementCount("olap:measureRef");
        for (int i=0; i<count; ++i)
        {
            MIRDOMElement measure = cubeFact.getElement("olap:measureRef", i);
            String measureName = measure.getAttribute("name");

            MIRMeasure m = this.measures.get(measureName);
            if (m != null)
            {
                MIRMeasure newMeasure = new MIRMeasure();
                newMeasure.setNativeId(cubeMeasureDimension.getNativeId() + ".[" + measureName + "]");
                newMeasure.setNativeType("measure");
                newMeasure.setName(measureName);
                newMeasure.addType(m.getType());
                cubeMeasureDimension.addFeatureUniqueName(newMeasure);

                MIRFeatureMap modelFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(newMeasure, true);
                MIRBridgeLib.addSourceFeature(modelFeatureMap, m);
            }
        }
    }
    /**
     * Writes bracketed path ids down the tree. For example, cube "Sales", dimension "Time",
     * hierarchy "Calendar", level "Year" and attribute "Key" give
     * "[Sales].[Time].[Calendar].[Year].[Key]". Only levels reached through a hierarchy's
     * associations get ids. A level used in several hierarchies keeps the id from the last
     * hierarchy iterated.
     */
    private void updateNativeId(MIRDimension dimension, String cubeName)
    {
		dimension.setNativeId("[" + cubeName + "].[" + dimension.getName() + "]");

        Iterator iter = dimension.getHierarchyIterator();
        while (iter.hasNext() == true)
        {
            MIRHierarchy h = (MIRHierarchy)iter.next();
            h.setNativeId(dimension.getNativeId() + ".[" + h.getName() + "]");

            Iterator iterHLA = h.getHierarchyLevelAssociationIterator();
            while (iterHLA.hasNext() == true)
            {
                MIRHierarchyLevelAssociation hla = (MIRHierarchyLevelAssociation) iterHLA.next();
                MIRLevel l = hla.getLevel();
                l.setNativeId(h.getNativeId() + ".[" + l.getName() + "]");

                Iterator iterLA = l.getFeatureIterator();
                while (iterLA.hasNext() == true)
                {
                    MIRLevelAttribute la = (MIRLevelAttribute) iterLA.next();
                    la.setNativeId(l.getNativeId() + ".[" + la.getName() + "]");
                }
            }
        }
    }
    private MIRDimension getDimension(String name)
    {
        return this.dimensions.get(name);
    }
}

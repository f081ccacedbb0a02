package MITI.bridges.ibm.models.common;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The physical data model of a .dbm file (EMF XMI), in its plainest working form: a database of
 * schemas; a schema of tables (PersistentTable) and views (ViewTable); a table of columns, each with
 * its data type (PredefinedDataType: name, length, scale), and of constraints: PrimaryKey and
 * UniqueConstraint (their member columns) and ForeignKey (its member columns and the unique
 * constraint it refers to). The package is built with EMF at run time and saved and loaded as XMI.
 */
public class RdaModel {

	public static final String NS_URI = "http:///MITI/bridges/ibm/models/dbm.ecore";

	private static final EcoreFactory FACTORY = EcoreFactory.eINSTANCE;
	private static final EPackage PACKAGE = FACTORY.createEPackage();

	static {
		PACKAGE.setName("SQLModel");
		PACKAGE.setNsPrefix("SQLModel");
		PACKAGE.setNsURI(NS_URI);
		EClass object = eClass("SQLObject", true);
		attribute(object, "name", EcorePackage.Literals.ESTRING);
		attribute(object, "description", EcorePackage.Literals.ESTRING);
		EClass database = eClass("Database", false, object);
		attribute(database, "vendor", EcorePackage.Literals.ESTRING);
		attribute(database, "version", EcorePackage.Literals.ESTRING);
		EClass schema = eClass("Schema", false, object);
		EClass table = eClass("Table", true, object);
		EClass persistentTable = eClass("PersistentTable", false, table);
		EClass viewTable = eClass("ViewTable", false, table);
		attribute(viewTable, "queryExpression", EcorePackage.Literals.ESTRING);
		EClass column = eClass("Column", false, object);
		attribute(column, "nullable", EcorePackage.Literals.EBOOLEAN);
		attribute(column, "defaultValue", EcorePackage.Literals.ESTRING);
		EClass dataType = eClass("PredefinedDataType", false, object);
		attribute(dataType, "length", EcorePackage.Literals.EINT);
		attribute(dataType, "scale", EcorePackage.Literals.EINT);
		EClass constraint = eClass("Constraint", true, object);
		EClass uniqueConstraint = eClass("UniqueConstraint", false, constraint);
		eClass("PrimaryKey", false, uniqueConstraint);
		EClass foreignKey = eClass("ForeignKey", false, constraint);
		reference(database, "schemas", schema, true, true);
		reference(schema, "tables", table, true, true);
		reference(table, "columns", column, true, true);
		reference(column, "containedType", dataType, true, false);
		reference(persistentTable, "constraints", constraint, true, true);
		reference(constraint, "members", column, false, true);
		reference(foreignKey, "uniqueConstraint", uniqueConstraint, false, false);
		reference(foreignKey, "referencedTable", table, false, false);
	}

	private static EClass eClass(String name, boolean isAbstract, EClass... superTypes) {
		EClass eClass = FACTORY.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		Collections.addAll(eClass.getESuperTypes(), superTypes);
		PACKAGE.getEClassifiers().add(eClass);
		return eClass;
	}

	private static void attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = FACTORY.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
	}

	private static void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = FACTORY.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(reference);
	}

	/** A new object of the class of this name (e.g. "PersistentTable"). */
	public static EObject create(String className) {
		return EcoreUtil.create((EClass) PACKAGE.getEClassifier(className));
	}

	/** Whether the object is of the class of this name or of a class under it. */
	public static boolean isA(EObject object, String className) {
		return ((EClass) PACKAGE.getEClassifier(className)).isSuperTypeOf(object.eClass());
	}

	public static Object get(EObject object, String feature) {
		EStructuralFeature structuralFeature = object.eClass().getEStructuralFeature(feature);
		return structuralFeature == null ? null : object.eGet(structuralFeature);
	}

	public static String getString(EObject object, String feature) {
		Object value = get(object, feature);
		return value == null ? "" : value.toString();
	}

	@SuppressWarnings("unchecked")
	public static List<EObject> getList(EObject object, String feature) {
		Object value = get(object, feature);
		return value instanceof List ? (List<EObject>) value : Collections.emptyList();
	}

	/** Sets a feature; an empty text leaves it unset. */
	public static void set(EObject object, String feature, Object value) {
		if (value == null || "".equals(value)) {
			return;
		}
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	private static ResourceSet newResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(NS_URI, PACKAGE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		return resourceSet;
	}

	/** The objects at the top of a model file. */
	public static List<EObject> load(File file) throws IOException {
		Resource resource = newResourceSet().createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.load(Collections.emptyMap());
		return resource.getContents();
	}

	/** Saves the objects to a model file as XMI. */
	public static void save(File file, List<EObject> contents) throws IOException {
		Resource resource = newResourceSet().createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().addAll(contents);
		resource.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
	}
}

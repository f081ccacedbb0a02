/*
 * Stand-in for the IBM Information Server common model (xmeta) EMF packages, which no registry
 * serves: one EMF package built at run time with a class for each xmeta type the bridges call (its
 * supertypes as the interfaces name them) and the features those types read and write. An object
 * is kept by its parent through "owned" (its "of_..." parent is its container), so the model saves
 * and loads as XMI.
 */
package ASCLModel.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class XmetaSupport {

	public static final String NS_URI = "http:///ASCLModel.ecore";

	private static final Class<?>[] TYPES = { ASCLModel.CommonObject.class, ASCLModel.MainObject.class, ASCLModel.Annotation.class, ASCLModel.HostSystem.class, ASCLModel.DataStore.class, ASCLModel.DataSchema.class, ASCLModel.DataCollection.class, ASCLModel.DataField.class, ASCLModel.Key.class, ASCLModel.KeyComponent.class, ASCLModel.PhysicalModel.class, ASCLModel.StoredProcedure.class, ASCLModel.Alias.class, ASCLModel.ASCLBI.OLAPModel.class, ASCLModel.ASCLBI.OLAPCollection.class, ASCLModel.ASCLBI.OLAPCollectionSource.class, ASCLModel.ASCLBI.OLAPFilter.class, ASCLModel.ASCLBI.OLAPJoin.class, ASCLModel.ASCLBI.OLAPMember.class, ASCLModel.ASCLBI.ReportDef.class, ASCLModel.ASCLBI.ReportDataSet.class, ASCLModel.ASCLBI.ReportDataSetSource.class, ASCLModel.ASCLBI.ReportDataItem.class, ASCLModel.ASCLBI.ReportDataItemSource.class, ASCLModel.ASCLLogicalModel.LogicalObject.class, ASCLModel.ASCLLogicalModel.LogicalModel.class, ASCLModel.ASCLLogicalModel.Entity.class, ASCLModel.ASCLLogicalModel.Attribute.class, ASCLModel.ASCLLogicalModel.EntityKey.class, ASCLModel.ASCLLogicalModel.EntityKeyComponent.class, com.ibm.xmeta.model.ASCLCT.CreationTool.class };
	private static final String[] STRINGS = { "name", "shortDescription", "longDescription", "subtype", "textContent", "physicalName", "dataType", "defaultValue", "productName", "productVersion", "queryExpression", "valueExpression", "viewExpression" };
	private static final String[] INTEGERS = { "length", "scale", "sequence" };
	private static final String[] BOOLEANS = { "isNullable", "isPrimary" };
	private static final String[] REFERENCES = { "isa_DataCollection", "isa_DataField", "isa_OLAPCollection", "isa_OLAPMember", "isa_ReportDataItem", "isa_ReportDataSet", "of_MainObject", "references_DataField", "uses_Attribute", "uses_DataField" };
	private static final String[] LISTS = { "usedBy_OLAPCollection", "uses_OLAPFilter", "uses_OLAPJoin" };

	private static EPackage ePackage;
	private static final Map<EClass, Class<?>> IMPLS = new HashMap<>();

	/** The object of every xmeta type: an EMF object of its class in the package. */
	public static class XmetaObject extends DynamicEObjectImpl {
	}

	/** Builds the package once and registers it (again, as the registry can be the caller's loader's), so that a saved file loads back. */
	public static synchronized EPackage init() {
		if (ePackage != null) {
			EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
			return ePackage;
		}
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EPackage p = ecore.createEPackage();
		p.setName("ASCLModel");
		p.setNsPrefix("ASCLModel");
		p.setNsURI(NS_URI);
		Map<Class<?>, EClass> classes = new HashMap<>();
		for (Class<?> type : TYPES) {
			EClass c = ecore.createEClass();
			c.setName(type.getSimpleName());
			for (Class<?> superType : type.getInterfaces()) {
				if (classes.containsKey(superType)) {
					c.getESuperTypes().add(classes.get(superType));
				}
			}
			p.getEClassifiers().add(c);
			classes.put(type, c);
			IMPLS.put(c, type.getDeclaredClasses()[0]);
		}
		EClass root = classes.get(ASCLModel.CommonObject.class);
		addAttributes(root, STRINGS, EcorePackage.Literals.ESTRING);
		addAttributes(root, INTEGERS, EcorePackage.Literals.EINTEGER_OBJECT);
		addAttributes(root, BOOLEANS, EcorePackage.Literals.EBOOLEAN_OBJECT);
		for (String name : REFERENCES) {
			root.getEStructuralFeatures().add(reference(name, root, false, 1));
		}
		for (String name : LISTS) {
			root.getEStructuralFeatures().add(reference(name, root, false, -1));
		}
		EReference owned = reference("owned", root, true, -1);
		EReference owner = reference("owner", root, false, 1);
		owned.setEOpposite(owner);
		owner.setEOpposite(owned);
		root.getEStructuralFeatures().add(owned);
		root.getEStructuralFeatures().add(owner);
		p.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				try {
					XmetaObject object = (XmetaObject) IMPLS.get(eClass).getConstructor().newInstance();
					object.eSetClass(eClass);
					return object;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		EPackage.Registry.INSTANCE.put(NS_URI, p);
		ePackage = p;
		return p;
	}

	private static void addAttributes(EClass root, String[] names, EClassifier type) {
		for (String name : names) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName(name);
			a.setEType(type);
			root.getEStructuralFeatures().add(a);
		}
	}

	private static EReference reference(String name, EClass type, boolean containment, int upper) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(upper);
		return r;
	}

	@SuppressWarnings("unchecked")
	public static <T> T create(Class<T> type) {
		return (T) init().getEFactoryInstance().create((EClass) ePackage.getEClassifier(type.getSimpleName()));
	}

	public static Object get(EObject object, String feature) {
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	public static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}
}

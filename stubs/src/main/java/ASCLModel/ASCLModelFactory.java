/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLModelFactory, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public class ASCLModelFactory {

	public static final ASCLModelFactory eINSTANCE = new ASCLModelFactory();

	public Annotation createAnnotation() { return XmetaSupport.create(Annotation.class); }
	public HostSystem createHostSystem() { return XmetaSupport.create(HostSystem.class); }
	public DataStore createDataStore() { return XmetaSupport.create(DataStore.class); }
	public DataSchema createDataSchema() { return XmetaSupport.create(DataSchema.class); }
	public DataCollection createDataCollection() { return XmetaSupport.create(DataCollection.class); }
	public DataField createDataField() { return XmetaSupport.create(DataField.class); }
	public Key createKey() { return XmetaSupport.create(Key.class); }
	public KeyComponent createKeyComponent() { return XmetaSupport.create(KeyComponent.class); }
	public PhysicalModel createPhysicalModel() { return XmetaSupport.create(PhysicalModel.class); }
	public StoredProcedure createStoredProcedure() { return XmetaSupport.create(StoredProcedure.class); }
	public Alias createAlias() { return XmetaSupport.create(Alias.class); }
}

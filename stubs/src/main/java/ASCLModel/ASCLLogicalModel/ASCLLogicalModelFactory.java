/*
 * Stand-in for the IBM Information Server common model (xmeta) class ASCLLogicalModelFactory, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel.ASCLLogicalModel;

import ASCLModel.impl.XmetaSupport;

public class ASCLLogicalModelFactory {

	public static final ASCLLogicalModelFactory eINSTANCE = new ASCLLogicalModelFactory();

	public LogicalModel createLogicalModel() { return XmetaSupport.create(LogicalModel.class); }
	public Entity createEntity() { return XmetaSupport.create(Entity.class); }
	public Attribute createAttribute() { return XmetaSupport.create(Attribute.class); }
	public EntityKey createEntityKey() { return XmetaSupport.create(EntityKey.class); }
	public EntityKeyComponent createEntityKeyComponent() { return XmetaSupport.create(EntityKeyComponent.class); }
}

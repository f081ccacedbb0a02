/*
 * Stand-in for the IBM Information Server common model (xmeta) class KeyComponent, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface KeyComponent extends ASCLModel.CommonObject {
	default ASCLModel.Key getOf_Key() { return eContainer() instanceof ASCLModel.Key ? (ASCLModel.Key) eContainer() : null; }
	default void setOf_Key(ASCLModel.Key value) { XmetaSupport.set(this, "owner", value); }
	default Integer getSequence() { return (Integer) XmetaSupport.get(this, "sequence"); }
	default void setSequence(Integer value) { XmetaSupport.set(this, "sequence", value); }
	default ASCLModel.DataField getUses_DataField() { return (ASCLModel.DataField) XmetaSupport.get(this, "uses_DataField"); }
	default void setUses_DataField(ASCLModel.DataField value) { XmetaSupport.set(this, "uses_DataField", value); }
	default ASCLModel.DataField getReferences_DataField() { return (ASCLModel.DataField) XmetaSupport.get(this, "references_DataField"); }
	default void setReferences_DataField(ASCLModel.DataField value) { XmetaSupport.set(this, "references_DataField", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements KeyComponent {
	}
}

/*
 * Stand-in for the IBM Information Server common model (xmeta) class Annotation, which no registry serves:
 * an EMF object of the stand-in package XmetaSupport builds, with the members the bridges call.
 */
package ASCLModel;

import ASCLModel.impl.XmetaSupport;

public interface Annotation extends ASCLModel.CommonObject {
	default String getTextContent() { return (String) XmetaSupport.get(this, "textContent"); }
	default void setTextContent(String value) { XmetaSupport.set(this, "textContent", value); }
	default ASCLModel.CommonObject getOf_CommonObject() { return eContainer() instanceof ASCLModel.CommonObject ? (ASCLModel.CommonObject) eContainer() : null; }
	default void setOf_CommonObject(ASCLModel.CommonObject value) { XmetaSupport.set(this, "owner", value); }

	/** The object the factories create. */
	class Impl extends XmetaSupport.XmetaObject implements Annotation {
	}
}

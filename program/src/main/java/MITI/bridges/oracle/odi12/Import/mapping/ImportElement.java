/*
 * Pairs a MIR object being built with the input and output connector points of the ODI map
 * component it stands for. getComponent returns a component given to setComponent; otherwise it
 * takes the owning component of the input point, or of the output point when input is null, and
 * returns that component's delegate. If getDelegate throws, it returns the owning component
 * itself. The native id lives on the MIR object when that object is a MIRElement, and in a local
 * field otherwise.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MappingException;

public class ImportElement<M extends MIRObject, O extends IMapComponent> {
	MapConnectorPoint input;
	MapConnectorPoint output;
	M object;
	String nativeId = null;
	
	private O component = null;
	
	public ImportElement(M object, MapConnectorPoint input, MapConnectorPoint output) {
		this.object = object;
		this.input = input;
		this.output = output;
	}
	public M getMIRObject() {
		return object;
	}
	@SuppressWarnings("unchecked")
	public O getComponent() {
		if (component != null)
			return component;
		// The resolved component is not stored, so each call repeats this lookup.
		Object comp = (input != null) ? input.getOwningComponent() : output.getOwningComponent();
		if (comp != null) {
			try {
				comp = ((IMapComponent)comp).getDelegate();
			} catch (MappingException e) {
				BLIB.DBG_DEBUG.log(e, new Object[]{"Mapping Exception"});
			}
		}
		return (O)comp;
	}
	public void setNativeId(String value) {
		if (object instanceof MIRElement) {
			((MIRElement)object).setNativeId(value);
		} else {
			nativeId = value;
		}
	}
	public String getNativeId() {
		if (object instanceof MIRElement) {
			return ((MIRElement)object).getNativeId();
		} else {
			return nativeId;
		}
	}
	public MapConnectorPoint getInput() {
		return input;
	}
	public MapConnectorPoint getOutput() {
		return output;
	}
	public void setComponent(IMapComponent comp) {
		this.component = (O)comp;
	}
}

/*
 * Stores a parameter's string value, empty by default, and an optional link to one MIRDiModel.
 * Both addDiModel and removeDiModel name the model's endParameterDefinition as the opposite end,
 * and removeDiModel passes whichever model is stored now.
 */
package MITI.sdk;


/** Model element type 304 (ParameterDefinition). */
public class MIRParameterDefinition extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String value = "";
	final MIRRef<MIRDiModel> endDiModel = new MIRRef<>();

	@Override
	public short getElementType() {
		return 304;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public MIRDiModel getDiModel() {
		return endDiModel.get();
	}

	public boolean addDiModel(MIRDiModel item) {
		return link(this, item, o -> o.endDiModel, o -> o.endParameterDefinition);
	}

	public boolean removeDiModel() {
		return unlink(this, endDiModel.get(), o -> o.endDiModel, o -> o.endParameterDefinition);
	}
}

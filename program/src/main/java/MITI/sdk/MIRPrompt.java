/*
 * Adds two plain fields to a classifier: a question string, empty by default, and a
 * multiple-selection flag that stays false until set. Neither setter checks its input.
 */
package MITI.sdk;


/** Model element type 148 (Prompt). */
public class MIRPrompt extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	private boolean multipleSelection;
	private String question = "";

	@Override
	public short getElementType() {
		return 148;
	}

	public boolean isMultipleSelection() {
		return multipleSelection;
	}

	public void setMultipleSelection(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}

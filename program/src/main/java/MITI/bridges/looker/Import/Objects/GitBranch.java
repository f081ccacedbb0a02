package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The git branch of a project's workspace: its last commit's author and time (in seconds).
 */
public class GitBranch extends LookerBaseObject {
	private String ownerName;
	private Long commitAt;

	@Override
	public void parse(JSONObject json) {
		ownerName = (String) json.get("owner_name");
		commitAt = (Long) json.get("commit_at");
	}

	public String getOwnerName() {
		return ownerName;
	}

	public Long getCommitAt() {
		return commitAt;
	}
}

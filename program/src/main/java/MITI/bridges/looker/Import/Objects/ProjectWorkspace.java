package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The current workspace of a project, with its git branch.
 */
public class ProjectWorkspace extends LookerBaseObject {
	private GitBranch gitBranch;

	@Override
	public void parse(JSONObject json) {
		gitBranch = parseObject(json.get("git_branch"), GitBranch.class);
	}

	public GitBranch getGitBranch() {
		return gitBranch;
	}
}

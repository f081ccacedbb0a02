package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The current workspace of a project, with its git branch.
 */
public class ProjectWorkspace extends LookerBaseObject {
	private String projectId;
	private String workspaceId;
	private GitBranch gitBranch;

	@Override
	public void parse(JSONObject json) {
		projectId = parseId(json, "project_id");
		workspaceId = (String) json.get("workspace_id");
		gitBranch = parseObject(json.get("git_branch"), GitBranch.class);
	}

	public GitBranch getGitBranch() {
		return gitBranch;
	}
}

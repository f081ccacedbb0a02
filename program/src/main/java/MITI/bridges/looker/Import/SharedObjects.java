package MITI.bridges.looker.Import;

import MITI.bridges.looker.Import.Objects.DBConnection;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.looker.Import.Objects.LookmlModelExplore;
import MITI.bridges.looker.Import.Objects.Project;
import MITI.bridges.looker.Import.Objects.SpaceBase;
import MITI.bridges.looker.Import.Objects.User;
import MITI.bridges.looker.Import.Objects.UserIdOnly;

import java.util.HashMap;
import java.util.Map;

/**
 * The server objects that models, looks and dashboards refer to, read once before the imports:
 * connections and models by name, users, projects (by name) and spaces by id, explores by model
 * and explore name. They are filled on the calling thread and only read by the pool's tasks.
 */
public class SharedObjects {
	private Map<String, DBConnection> connections = new HashMap<>();
	private Map<String, User> users = new HashMap<>();
	private Map<String, LookmlModel> models = new HashMap<>();
	private Map<String, Project> projects = new HashMap<>();
	private Map<String, SpaceBase> spaces = new HashMap<>();
	private Map<String, LookmlModelExplore> modelExplores = new HashMap<>();

	public void addConnection(DBConnection connection) {
		connections.put(connection.getName(), connection);
	}

	public DBConnection getConnection(String name) {
		return connections.get(name);
	}

	public void addUser(User user) {
		users.put(user.getId(), user);
	}

	public User getUser(Long id) {
		return id != null ? users.get(id.toString()) : null;
	}

	public User getUser(UserIdOnly user) {
		return user != null ? users.get(user.getId()) : null;
	}

	public void addModel(LookmlModel model) {
		models.put(model.getName(), model);
	}

	public LookmlModel getModel(String name) {
		return models.get(name);
	}

	public void addProject(Project project) {
		projects.put(project.getName(), project);
	}

	public Project getProject(String name) {
		return projects.get(name);
	}

	public void addSpace(SpaceBase space) {
		spaces.put(space.getId(), space);
	}

	public SpaceBase getSpace(String id) {
		return spaces.get(id);
	}

	public void addModelExplore(LookmlModel model, LookmlModelExplore explore) {
		if (explore != null) {
			modelExplores.put(model.getName() + "/" + explore.getName(), explore);
		}
	}

	public LookmlModelExplore getModelExplore(LookmlModel model, String exploreName) {
		return modelExplores.get(model.getName() + "/" + exploreName);
	}
}

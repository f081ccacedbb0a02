package oracle.odi.core.config;

/**
 * Stand-in for the ODI SDK's instance configuration: the master repository settings and, when a
 * work repository is attached, its settings (else null).
 */
public class OdiInstanceConfig {

	private final MasterRepositoryDbInfo masterRepositoryDbInfo;
	private final WorkRepositoryDbInfo workRepositoryDbInfo;

	public OdiInstanceConfig(MasterRepositoryDbInfo masterRepositoryDbInfo, WorkRepositoryDbInfo workRepositoryDbInfo) {
		this.masterRepositoryDbInfo = masterRepositoryDbInfo;
		this.workRepositoryDbInfo = workRepositoryDbInfo;
	}

	public MasterRepositoryDbInfo getMasterRepositoryDbInfo() {
		return masterRepositoryDbInfo;
	}

	public WorkRepositoryDbInfo getWorkRepositoryDbInfo() {
		return workRepositoryDbInfo;
	}
}

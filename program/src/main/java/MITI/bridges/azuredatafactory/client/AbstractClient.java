/*
 * Turns IADFClient calls into RequestInfo descriptions and leaves the fetching and decoding of
 * JSON to each subclass's doGetData. A RequestInfo holds the kind of request, the names that
 * identify its target and, for follow-up pages, the next-page URL and page number. ADFRestClient
 * reads the RequestInfo to build a URL, and ADFRestAPIDump reads it to build a file path. Listing
 * calls keep following nextLink until a page has none or a fetch returns null, and they gather the
 * items of every page into one list.
 */
package MITI.bridges.azuredatafactory.client;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityId;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityList;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractClient implements IADFClient {


	/**
	 * Set by the subclasses and read by ADFRestClient when it builds request paths.
	 */
	protected String subscriptionId = "";



	/**
	 * Each constructor fixes the request type. Only setPageUrl changes pageUrl and pageNum
	 * afterwards, and getEntities calls it on the same object for each follow-up page.
	 */
	public static class RequestInfo {

		public static enum RequestType {
			ALL_FACTORIES,
			RES_GROUP_FACTORIES,
			ENTITY,
			ENTITIES_BY_TYPE;
		}


		private RequestType requestType;

		private String resourceGroupName = null;
		private String factoryName = null;
		private EntityType entityType = null;
		private String entityName = null;


		private String pageUrl = null;
		/**
		 * Stays 0 for the first page, and getFileName adds a page suffix only once pageUrl is set.
		 */
		private short pageNum = 0;

		//Use static constructor getFactories() instead
		public RequestInfo() {
			requestType = RequestType.ALL_FACTORIES;
		}

		//Use static constructor getFactories(resourceGroupName) instead
		public RequestInfo(String resName) {
			requestType = RequestType.RES_GROUP_FACTORIES;
			this.resourceGroupName = resName;
		}

		/**
		 * ENTITY request for one named entity; with the FACTORIES type it addresses the factory
		 * itself, and entityName goes unused.
		 */
		public RequestInfo(String resName, String facName, EntityType entityType, String entityName) {
			requestType = RequestType.ENTITY;
			this.resourceGroupName = resName;
			this.factoryName = facName;
			this.entityType = entityType;
			this.entityName = entityName;
		}

		public RequestInfo(String resName, String facName, EntityType entityType) {
			requestType = RequestType.ENTITIES_BY_TYPE;
			this.resourceGroupName = resName;
			this.resourceGroupName = resName;
			this.factoryName = facName;
			this.entityType = entityType;
		}

		public static RequestInfo getFactories(String resourceGroupName) {
			return new RequestInfo(resourceGroupName);
		}

		public static RequestInfo getFactories() {
			return new RequestInfo();
		}

		public static RequestInfo getEntity(EntityId entityId) {
			return new RequestInfo(entityId.getResourceGroupName(), entityId.getFactoryName(), entityId.getEntityType(), entityId.getName());
		}

		public static RequestInfo getEntities(EntityId entityId, EntityType requiredEntityType) {
			return new RequestInfo(entityId.getResourceGroupName(), entityId.getFactoryName(), requiredEntityType);
		}

		public RequestType getRequestType() {
			return requestType;
		}

		public String getResourceGroupName() {
			return resourceGroupName;
		}

		public String getFactoryName() {
			return factoryName;
		}

		public EntityType getEntityType() {
			return entityType;
		}

		public String getEntityName() {
			return entityName;
		}

		public String getPageUrl() {
			return pageUrl;
		}

		public short getPageNum() {
			return pageNum;
		}

		public void setPageUrl(String pageUrl, short pageNum) {
			this.pageUrl = pageUrl;
			this.pageNum = pageNum;
		}

	}

	/**
	 * In both implementations shown, any failure returns null instead of throwing, and callers
	 * here rely on that.
	 */
	protected abstract <T> T doGetData(RequestInfo request, TypeReference<T> type);

	/**
	 * Example: a first page of 2 items with a nextLink, then a second page of 3 items with none,
	 * gives 5 items. A null on the first fetch gives an empty list. A null on a later page stops
	 * the loop and keeps the items already gathered.
	 */
	private Collection<? extends BasicEntity> getEntities(RequestInfo request) {

		List<BasicEntity> list = new ArrayList<BasicEntity>();

		EntityList<BasicEntity> entityList = doGetData(request, new TypeReference<EntityList<BasicEntity>>(){});

		if(null != entityList) {
			list.addAll(entityList.list);

			// Numbering starts at 2 because the first fetch, without a page URL, counts as page 1.
			short page = 2;
			while(null != entityList && null != entityList.nextLink) {
				String nextLink = entityList.nextLink;
				// This changes the caller's request. Each public method builds a fresh
				// RequestInfo, so page state does not carry over between calls.
				request.setPageUrl(nextLink, page++);
				entityList = doGetData(request, new TypeReference<EntityList<BasicEntity>>(){});
				if (null != entityList) {
					list.addAll(entityList.list);
				}
			}

		}

		return list;
	}

	private BasicEntity getEntity(RequestInfo request) {
		// The anonymous TypeReference subclass keeps the generic target type at run time for
		// Jackson.
		return doGetData(request, new TypeReference<BasicEntity>(){});
	}

	//IADFClient API implementation

	@Override
	public BasicEntity getEntity(EntityId id) {
		return getEntity(RequestInfo.getEntity(id));
	}


	@Override
	public Collection<? extends BasicEntity> getFactories() {
		return getEntities(RequestInfo.getFactories());
	}

	@Override
	public Collection<? extends BasicEntity> getFactories(String resourceGroupName) {
		return getEntities(RequestInfo.getFactories(resourceGroupName));
	}



	@Override
	public Collection<? extends BasicEntity> getEntities(EntityId eId, EntityType requiredType) {
		return getEntities(RequestInfo.getEntities(eId, requiredType));
	}



}

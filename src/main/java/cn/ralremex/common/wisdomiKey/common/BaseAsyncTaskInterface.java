/*
 * Callbacks for BaseAsyncTask and PostBaseAsyncTask, each tagged with the funId identifying the
 * request.
 */
package cn.ralremex.common.wisdomiKey.common;

public interface BaseAsyncTaskInterface {

	public void dataSubmit(int funId);

	public void dataError(int funId);

	public void dataSuccess(int funId, Object data);

	public abstract Object dataParse(int funId, String httpGetResult) throws Exception;

}

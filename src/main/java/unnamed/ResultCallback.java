/*
 * Generic callback with two outcomes: a typed result, or a Throwable.
 */
package unnamed;

public interface ResultCallback<T> {

	void onSuccess(T result);
	
	void onError(Throwable error);
	
}

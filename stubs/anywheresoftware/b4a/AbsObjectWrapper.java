// Stands in for B4A's AbsObjectWrapper: a wrapper around one object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private Object object;

	/**
	 * An unset object gives null here, where B4A's getObject throws.
	 */
	@SuppressWarnings("unchecked")
	public T getObject() {
		return (T) object;
	}
	public void setObject(T object) {
		this.object = object;
	}
	public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object object) {
		wrapper.object = object;
		return wrapper;
	}
}

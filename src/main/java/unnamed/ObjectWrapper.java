/*
 * Holds one non-null object in a final public field and rejects null at construction.
 */
package unnamed;

public class ObjectWrapper<T> {
  public final T wrappedObject;

  ObjectWrapper(final T objectToWrap) {
    if (objectToWrap == null) {
      throw new IllegalArgumentException("Wrapped Object can not be null.");
    }
    this.wrappedObject = objectToWrap;
  }
}

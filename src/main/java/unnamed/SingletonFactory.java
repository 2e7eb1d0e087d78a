/*
 * One shared, stateless factory from getInstance creates a new ServiceWrapper on every get() call.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
  @Override
  public final Object get() {
    return new ServiceWrapper();
  }

  private static final SingletonFactory INSTANCE = new SingletonFactory();

  public static SingletonFactory getInstance() {
    return INSTANCE;
  }
}

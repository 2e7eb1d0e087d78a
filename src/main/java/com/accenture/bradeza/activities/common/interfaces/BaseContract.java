/*
 * Callbacks reporting failure or completion, each tagged with the service class involved.
 */
package com.accenture.bradeza.activities.common.interfaces;

public interface BaseContract {
    void onError(Class<?> servicesClass);

    void onCompleted(Class<?> servicesClass);
}

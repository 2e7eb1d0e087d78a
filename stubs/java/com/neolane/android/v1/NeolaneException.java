// Stand-in for the Neolane (Adobe Campaign) Android SDK's NeolaneException (v1 API): a request the
// campaign platform refused.
package com.neolane.android.v1;

public class NeolaneException extends Exception {

    private static final long serialVersionUID = 1L;

    public NeolaneException(String message) {
        super(message);
    }
}

/*
 * Declares an empty marker interface parameterized by a type R.
 */
package unnamed

interface TypedMarker<R>

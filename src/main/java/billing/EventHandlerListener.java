/*
 * A marker interface that declares no methods.
 */
package billing;

public interface EventHandlerListener {
}

/*
 * An empty final class; instances carry no parameters.
 */
package billing;

public final class InitializeParams {
}

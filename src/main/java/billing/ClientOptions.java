/*
 * An empty final class; it holds no options or state.
 */
package billing;

public final class ClientOptions {
}

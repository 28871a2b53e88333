/*
 * Unchecked exception that reports a cycle among component dependencies and carries only a
 * message.
 */
package components;

public final class DependencyCycleException extends RuntimeException {
    public DependencyCycleException(String message) {
        super(message);
    }
}

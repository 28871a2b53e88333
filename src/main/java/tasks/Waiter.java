package tasks;

/**
 * Declares no methods, so a class can implement it without adding any code.
 */
public interface Waiter {
}

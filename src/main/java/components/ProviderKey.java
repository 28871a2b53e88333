package components;

/** The providers of a service type, kept apart by whether they share it (set) or claim it alone. */
public record ProviderKey(ServiceType serviceType, boolean set) {
}

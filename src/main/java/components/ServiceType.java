package components;

/** A type of service that components provide and depend on. */
public record ServiceType(String name) {
    @Override
    public String toString() {
        return name;
    }
}

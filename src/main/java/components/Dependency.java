package components;

public final class Dependency {
    public final ServiceType serviceType;
    /** 2: met by the providers that share the type; otherwise by its one exclusive provider. */
    public final int requirement;
    /** 0: injected directly, the only kind that orders components. */
    public final int injection;

    public Dependency(ServiceType serviceType, int requirement, int injection) {
        this.serviceType = serviceType;
        this.requirement = requirement;
        this.injection = injection;
    }
}

/*
 * Holds a component's provided service types, whether it provides them alone or shares them, and
 * the dependencies it needs, all as the caller supplied them.
 */
package components;

import java.util.List;

public final class Component {
    public final List<ServiceType> providedTypes;
    /** 0: provides its types exclusively; otherwise shares them with other providers. */
    public final int type;
    public final List<Dependency> dependencies;

    public Component(List<ServiceType> providedTypes, int type, List<Dependency> dependencies) {
        this.providedTypes = providedTypes;
        this.type = type;
        this.dependencies = dependencies;
    }

    @Override
    public String toString() {
        // Prints only the provided types, for example Component[A, B] for types named A and B.
        return "Component" + providedTypes;
    }
}

/*
 * Describes one registered component: the types it provides, its dependencies, two int settings
 * (scope and type), the factory that makes its instance, and extra types. The builders start from
 * a single provided type, while create() assembles a finished component around an instance that
 * already exists.
 */
package unnamed;

import com.google.firebase.components.ComponentFactory;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component {
	public final String name;
	public final Set<ClassPair> providedTypes;
	public final Set dependencies;
	public final int scope;
	public final int type;
	public final ComponentFactory factory;
	public final Set<Class<?>> extraTypes;

	public Component(String name,
					 Set<ClassPair> providedTypes,
					 Set dependencies,
					 int scope,
					 int type,
					 ComponentFactory factory,
					 Set<Class<?>> extraTypes) {
		this.name = name;
		// Each set is wrapped in an unmodifiable view rather than copied, so no one can change the
		// fields through them.
		this.providedTypes = Collections.unmodifiableSet(providedTypes);
		this.dependencies = Collections.unmodifiableSet(dependencies);
		this.scope = scope;
		this.type = type;
		this.factory = factory;
		this.extraTypes = Collections.unmodifiableSet(extraTypes);
	}

	public static ComponentBuilder builderOf(ClassPair type) {
		return new ComponentBuilder(type, new ClassPair[0]);
	}

	public static ComponentBuilder builderOfClass(Class type) {
		return new ComponentBuilder(type, new Class[0]);
	}

	/**
	 * The class and every interface become provided types, and a null interface throws
	 * NullPointerException before any component is built. The result has no name, no dependencies,
	 * scope 0, type 0 and a ConstantFactory holding the instance.
	 */
	public static Component create(Object instance, Class type, Class... interfaces) {
		Set<ClassPair> providedTypes = new HashSet<>();
		Set dependencies = new HashSet<>();
		Set<Class<?>> extraTypes = new HashSet<>();
		providedTypes.add(ClassPair.of(type));
		for (Class iface : interfaces) {
			if (iface != null) {
				providedTypes.add(ClassPair.of(iface));
			}
			else {
				throw new NullPointerException("Null interface");
			}
		}
		ConstantFactory factory = new ConstantFactory(1, instance);
		return new Component(null, new HashSet<>(providedTypes), new HashSet<>(dependencies), 0, 0, factory, extraTypes);
	}

	@Override
	public final String toString() {
		// Name, factory and extra types are not printed, and scope appears without a label.
		return "Component<" + Arrays.toString(providedTypes.toArray()) + ">{" + scope + ", type=" + type + ", deps=" + Arrays.toString(dependencies.toArray()) + "}";
	}
}

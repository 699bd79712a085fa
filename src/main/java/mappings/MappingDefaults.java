package mappings;

import kotlin.jvm.functions.Function1;

import registry.MapperRegistry;

/** The default registry: values reach the mapper unchanged. */
public final class MappingDefaults {
    public static final MapperRegistry holder = new MapperRegistry((Function1) value -> value);

    private MappingDefaults() {}
}

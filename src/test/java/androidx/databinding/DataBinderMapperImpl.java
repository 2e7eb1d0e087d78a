// Test-only stand-in for the mapper the data-binding processor generates under this name
// (src/main/java/androidx/databinding/DataBinderMapperImpl.java, still out of the build with
// unnamed.AppDataBinderMapper while bindings it names are missing). It maps the pairing and PIN
// screens' layouts to their in-tree bindings as AppDataBinderMapper does, and hands on to the
// app's mapper when that class is in the build. Remove it once the app's mapper is in.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new PairingScreensMapper());
        try {
            addMapper((DataBinderMapper) Class.forName("unnamed.AppDataBinderMapper").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notBuilt) {
            // Only the screens above bind until the app's mapper is built.
        }
    }
}

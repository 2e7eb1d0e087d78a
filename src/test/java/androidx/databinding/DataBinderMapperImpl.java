// Test-only stand-in for the mapper the data-binding processor generates under this name
// (src/main/java/androidx/databinding/DataBinderMapperImpl.java, still out of the build with
// unnamed.AppDataBinderMapper while bindings it names are missing). It hands on to the app's
// mapper when that class is in the build, and maps the help tab's layouts to their bindings as
// AppDataBinderMapper does (HelpScreensMapper). Remove it once the app's mapper is in.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new HelpScreensMapper());
        addMapper("unnamed.AppDataBinderMapper");
    }
}

// Stand-in for the data-binding runtime (not served): the mapper the data-binding compiler would
// generate for the app; merges the app's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.beltatec.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/** The runtime's entry point (what the data-binding compiler generates): hands on to the app's mapper, app.inner.android.DataBinderMapperImpl. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.inner.android.DataBinderMapperImpl());
    }
}

package android.databinding;

/**
 * Normally generated per app: DataBindingUtil instantiates it by name, and it hands on to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.download.all.instagram.DataBinderMapperImpl());
    }
}

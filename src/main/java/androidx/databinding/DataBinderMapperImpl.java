/*
 * Builds the merged mapper by registering the app's generated mapper when constructed, and adds
 * nothing else.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's own mapper, with the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.obmetec.easymusic.DataBinderMapperImpl());
  }
}

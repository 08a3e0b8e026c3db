package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvenix.bamenshenqi.webmodule.DataBinderMapperImpl());
  }
}

package app.appcenter.config;

import androidx.databinding.library.baseAdapters.BR;

/**
 * The appcenter module's names for the data binding variable ids; each one is the app's BR id.
 */
public class BR2 {
  public static final int _all = BR._all;
  public static final int all = BR._all;
  public static final int appCommonVm = BR.appCommonVm;
  public static final int appDetailsGiftTabVm = BR.appDetailsGiftTabVm;
  public static final int viewModel = BR.viewModel;
  public static final int vm = BR.vm;
}

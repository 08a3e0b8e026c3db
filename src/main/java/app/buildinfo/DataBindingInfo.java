/*
 * Empty class that carries the data binding BindingBuildInfo annotation.
 */
package app.buildinfo;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}

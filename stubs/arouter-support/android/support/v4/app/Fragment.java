/*
 * Stand-in for the support library's Fragment (android.support.v4.app), which this AndroidX app
 * does not ship. ARouter's route compiler (arouter-compiler) and its runtime name this class
 * when they tell fragment routes from others; an AndroidX build gets it renamed by Jetifier,
 * which this Maven build does not have. No route of the app is such a fragment.
 */
package android.support.v4.app;

public class Fragment {
    public void setArguments(android.os.Bundle args) {
    }
}

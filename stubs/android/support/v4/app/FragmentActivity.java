// Stand-in for the old support library's FragmentActivity, which only Glide 3.7.0's method signatures
// name (Glide.with overloads); the app's activities are androidx ones and never this class.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
